/*
 * Builds the per-session NoteBeanDao. It copies the master's DaoConfig for NoteBeanDao and gives
 * the copy an identity scope of the requested type. It then registers the DAO under NoteBean.class
 * so generic session calls on NoteBean objects reach it.
 */
package com.lanvefen.cloudnote.greendao;

import com.lanvefen.cloudnote.beans.NoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session holding the DAO for NoteBean entities. */
public class DaoSession extends AbstractDaoSession {

    private final NoteBeanDao noteBeanDao;
    private final DaoConfig noteBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Copying keeps the identity scope set on the next line local to this session instead of
        // on the master's shared map entry.
        noteBeanDaoConfig = new DaoConfig(daoConfigMap.get(NoteBeanDao.class));
        noteBeanDaoConfig.initIdentityScope(type);

        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);

        registerDao(NoteBean.class, noteBeanDao);
    }
    
    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }
    
}
