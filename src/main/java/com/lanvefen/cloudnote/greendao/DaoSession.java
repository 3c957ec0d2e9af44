package com.lanvefen.cloudnote.greendao;

import com.lanvefen.cloudnote.beans.NoteBean;

import java.util.Map;

/** Session holding the DAO for NoteBean entities. */
public class DaoSession extends f.a.a.c_2 {

    private final NoteBeanDao noteBeanDao;
    private final f.a.a.h.a noteBeanDaoConfig;

    public DaoSession(f.a.a.f.b_2 db, f.a.a.g.d_2 type, Map<Class<? extends f.a.a.a<?, ?>>, f.a.a.h.a> daoConfigMap) {
        super(db);

        // Copied so setting the type for this session leaves the master's shared config unchanged.
        noteBeanDaoConfig = new f.a.a.h.a(daoConfigMap.get(NoteBeanDao.class));
        noteBeanDaoConfig.a(type);

        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);

        // Lets the session find this DAO by entity class.
        a(NoteBean.class, noteBeanDao);
    }
    
    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }
    
}
