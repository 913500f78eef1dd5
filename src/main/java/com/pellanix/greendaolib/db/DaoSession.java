/*
 * Builds one session over a database that owns a DAO for each of seventeen entity types, plus the
 * per-session DaoConfig each DAO runs on. The constructor takes the shared config map and, for
 * every entity, clones its entry and initializes the clone's identity scope with the requested
 * type. It then constructs each DAO on its clone with this session as owner, and finally registers
 * each DAO under its entity class with the AbstractDaoSession base. All fields are final and fixed
 * at construction; clear() later empties the identity scopes of all seventeen configs without
 * changing any table.
 */
package com.pellanix.greendaolib.db;

import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.bean.AuditCommentTable;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.bean.AuditVideo;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.bean.HeadIconEntity;
import com.pellanix.greendaolib.bean.LoginResultEntity;
import com.pellanix.greendaolib.bean.MessageInfo;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.bean.SimpleSysUser;
import com.pellanix.greendaolib.bean.SysUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of all entities and their per-session configurations.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations, one per entity; each carries the identity
     * scope its DAO uses, which is why clear() works through these fields and not through the
     * DAOs.
     */
    public final DaoConfig appShareInfoDaoConfig;
    public final DaoConfig auditAppDaoConfig;
    public final DaoConfig auditCommTableDaoConfig;
    public final DaoConfig auditCommentTableDaoConfig;
    public final DaoConfig auditImageDaoConfig;
    public final DaoConfig auditPostTableDaoConfig;
    public final DaoConfig auditReplyTableDaoConfig;
    public final DaoConfig auditVideoDaoConfig;
    public final DaoConfig bBSSearchTableDaoConfig;
    public final DaoConfig bmUserTokenDaoConfig;
    public final DaoConfig collectedEntityDaoConfig;
    public final DaoConfig headIconEntityDaoConfig;
    public final DaoConfig loginResultEntityDaoConfig;
    public final DaoConfig messageInfoDaoConfig;
    public final DaoConfig searchEntityDaoConfig;
    public final DaoConfig simpleSysUserDaoConfig;
    public final DaoConfig sysUserDaoConfig;

    /**
     * One DAO per entity, each bound to the matching config field above and to this session; the
     * getters below return these same instances.
     */
    public final AppShareInfoDao appShareInfoDao;
    public final AuditAppDao auditAppDao;
    public final AuditCommTableDao auditCommTableDao;
    public final AuditCommentTableDao auditCommentTableDao;
    public final AuditImageDao auditImageDao;
    public final AuditPostTableDao auditPostTableDao;
    public final AuditReplyTableDao auditReplyTableDao;
    public final AuditVideoDao auditVideoDao;
    public final BBSSearchTableDao bBSSearchTableDao;
    public final BmUserTokenDao bmUserTokenDao;
    public final CollectedEntityDao collectedEntityDao;
    public final HeadIconEntityDao headIconEntityDao;
    public final LoginResultEntityDao loginResultEntityDao;
    public final MessageInfoDao messageInfoDao;
    public final SearchEntityDao searchEntityDao;
    public final SimpleSysUserDao simpleSysUserDao;
    public final SysUserDao sysUserDao;

    /**
     * The map must hold an entry for every DAO class used here; a missing one makes get return
     * null, so the following clone throws NullPointerException and no session is built. The same
     * IdentityScopeType is applied to every config alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database and the entity-to-DAO registry that the registerDao
        // calls fill at the end of this constructor.
        super(db);

        // Cloning gives this session its own config, so the identity scope set up on the next line
        // belongs to this session rather than to the shared map entry.
        appShareInfoDaoConfig = daoConfigMap.get(AppShareInfoDao.class).clone();
        // The given IdentityScopeType decides whether this DAO caches loaded entities by key; the
        // same clone-then-initialize pair repeats for each entity below.
        appShareInfoDaoConfig.initIdentityScope(type);

        auditAppDaoConfig = daoConfigMap.get(AuditAppDao.class).clone();
        auditAppDaoConfig.initIdentityScope(type);

        auditCommTableDaoConfig = daoConfigMap.get(AuditCommTableDao.class).clone();
        auditCommTableDaoConfig.initIdentityScope(type);

        auditCommentTableDaoConfig = daoConfigMap.get(AuditCommentTableDao.class).clone();
        auditCommentTableDaoConfig.initIdentityScope(type);

        auditImageDaoConfig = daoConfigMap.get(AuditImageDao.class).clone();
        auditImageDaoConfig.initIdentityScope(type);

        auditPostTableDaoConfig = daoConfigMap.get(AuditPostTableDao.class).clone();
        auditPostTableDaoConfig.initIdentityScope(type);

        auditReplyTableDaoConfig = daoConfigMap.get(AuditReplyTableDao.class).clone();
        auditReplyTableDaoConfig.initIdentityScope(type);

        auditVideoDaoConfig = daoConfigMap.get(AuditVideoDao.class).clone();
        auditVideoDaoConfig.initIdentityScope(type);

        bBSSearchTableDaoConfig = daoConfigMap.get(BBSSearchTableDao.class).clone();
        bBSSearchTableDaoConfig.initIdentityScope(type);

        bmUserTokenDaoConfig = daoConfigMap.get(BmUserTokenDao.class).clone();
        bmUserTokenDaoConfig.initIdentityScope(type);

        collectedEntityDaoConfig = daoConfigMap.get(CollectedEntityDao.class).clone();
        collectedEntityDaoConfig.initIdentityScope(type);

        headIconEntityDaoConfig = daoConfigMap.get(HeadIconEntityDao.class).clone();
        headIconEntityDaoConfig.initIdentityScope(type);

        loginResultEntityDaoConfig = daoConfigMap.get(LoginResultEntityDao.class).clone();
        loginResultEntityDaoConfig.initIdentityScope(type);

        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        simpleSysUserDaoConfig = daoConfigMap.get(SimpleSysUserDao.class).clone();
        simpleSysUserDaoConfig.initIdentityScope(type);

        sysUserDaoConfig = daoConfigMap.get(SysUserDao.class).clone();
        sysUserDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, because each constructor
        // receives its finished config; passing this links each DAO back to the session.
        appShareInfoDao = new AppShareInfoDao(appShareInfoDaoConfig, this);
        auditAppDao = new AuditAppDao(auditAppDaoConfig, this);
        auditCommTableDao = new AuditCommTableDao(auditCommTableDaoConfig, this);
        auditCommentTableDao = new AuditCommentTableDao(auditCommentTableDaoConfig, this);
        auditImageDao = new AuditImageDao(auditImageDaoConfig, this);
        auditPostTableDao = new AuditPostTableDao(auditPostTableDaoConfig, this);
        auditReplyTableDao = new AuditReplyTableDao(auditReplyTableDaoConfig, this);
        auditVideoDao = new AuditVideoDao(auditVideoDaoConfig, this);
        bBSSearchTableDao = new BBSSearchTableDao(bBSSearchTableDaoConfig, this);
        bmUserTokenDao = new BmUserTokenDao(bmUserTokenDaoConfig, this);
        collectedEntityDao = new CollectedEntityDao(collectedEntityDaoConfig, this);
        headIconEntityDao = new HeadIconEntityDao(headIconEntityDaoConfig, this);
        loginResultEntityDao = new LoginResultEntityDao(loginResultEntityDaoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        simpleSysUserDao = new SimpleSysUserDao(simpleSysUserDaoConfig, this);
        sysUserDao = new SysUserDao(sysUserDaoConfig, this);

        // Registration maps each entity class to its DAO so that base-class session methods given
        // an entity or its class can find the right DAO; it has to follow DAO construction, since
        // it stores the instances just created.
        registerDao(AppShareInfo.class, appShareInfoDao);
        registerDao(AuditApp.class, auditAppDao);
        registerDao(AuditCommTable.class, auditCommTableDao);
        registerDao(AuditCommentTable.class, auditCommentTableDao);
        registerDao(AuditImage.class, auditImageDao);
        registerDao(AuditPostTable.class, auditPostTableDao);
        registerDao(AuditReplyTable.class, auditReplyTableDao);
        registerDao(AuditVideo.class, auditVideoDao);
        registerDao(BBSSearchTable.class, bBSSearchTableDao);
        registerDao(BmUserToken.class, bmUserTokenDao);
        registerDao(CollectedEntity.class, collectedEntityDao);
        registerDao(HeadIconEntity.class, headIconEntityDao);
        registerDao(LoginResultEntity.class, loginResultEntityDao);
        registerDao(MessageInfo.class, messageInfoDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(SimpleSysUser.class, simpleSysUserDao);
        registerDao(SysUser.class, sysUserDao);
    }
    
    /**
     * Empties the identity scope of every config, so entity instances cached before this call are
     * no longer handed back and later loads build fresh objects from the database; the rows
     * themselves are untouched.
     */
    public void clear() {
        appShareInfoDaoConfig.clearIdentityScope();
        auditAppDaoConfig.clearIdentityScope();
        auditCommTableDaoConfig.clearIdentityScope();
        auditCommentTableDaoConfig.clearIdentityScope();
        auditImageDaoConfig.clearIdentityScope();
        auditPostTableDaoConfig.clearIdentityScope();
        auditReplyTableDaoConfig.clearIdentityScope();
        auditVideoDaoConfig.clearIdentityScope();
        bBSSearchTableDaoConfig.clearIdentityScope();
        bmUserTokenDaoConfig.clearIdentityScope();
        collectedEntityDaoConfig.clearIdentityScope();
        headIconEntityDaoConfig.clearIdentityScope();
        loginResultEntityDaoConfig.clearIdentityScope();
        messageInfoDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        simpleSysUserDaoConfig.clearIdentityScope();
        sysUserDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final DAO created in the constructor, so repeated calls hand back
     * the same instance for the life of the session.
     */
    public AppShareInfoDao getAppShareInfoDao() {
        return appShareInfoDao;
    }

    public AuditAppDao getAuditAppDao() {
        return auditAppDao;
    }

    public AuditCommTableDao getAuditCommTableDao() {
        return auditCommTableDao;
    }

    public AuditCommentTableDao getAuditCommentTableDao() {
        return auditCommentTableDao;
    }

    public AuditImageDao getAuditImageDao() {
        return auditImageDao;
    }

    public AuditPostTableDao getAuditPostTableDao() {
        return auditPostTableDao;
    }

    public AuditReplyTableDao getAuditReplyTableDao() {
        return auditReplyTableDao;
    }

    public AuditVideoDao getAuditVideoDao() {
        return auditVideoDao;
    }

    public BBSSearchTableDao getBBSSearchTableDao() {
        return bBSSearchTableDao;
    }

    public BmUserTokenDao getBmUserTokenDao() {
        return bmUserTokenDao;
    }

    public CollectedEntityDao getCollectedEntityDao() {
        return collectedEntityDao;
    }

    public HeadIconEntityDao getHeadIconEntityDao() {
        return headIconEntityDao;
    }

    public LoginResultEntityDao getLoginResultEntityDao() {
        return loginResultEntityDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public SimpleSysUserDao getSimpleSysUserDao() {
        return simpleSysUserDao;
    }

    public SysUserDao getSysUserDao() {
        return sysUserDao;
    }

}
