/*
 * Holds the DAO for one greenDAO session, built from the config map that BraroRiaDaoMaster
 * registers.
 */
package braroria.db;

import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class BraroRiaDaoSession extends AbstractDaoSession {

    private final DaoConfig videoUploadBeanDaoConfig;

    private final VideoUploadBeanDao videoUploadBeanDao;

    public BraroRiaDaoSession(
            Database db,
            IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is its own and not shared with other sessions;
        // get returns null and clone throws if VideoUploadBeanDao was never registered.
        videoUploadBeanDaoConfig = daoConfigMap.get(VideoUploadBeanDao.class).clone();
        videoUploadBeanDaoConfig.initIdentityScope(type);

        videoUploadBeanDao = new VideoUploadBeanDao(videoUploadBeanDaoConfig, this);

        registerDao(VideoUploadBean.class, videoUploadBeanDao);
    }

    public VideoUploadBeanDao getVideoUploadBeanDao() {
        return videoUploadBeanDao;
    }

    /**
     * Empties only the cached entity objects; no rows are touched.
     */
    public void clear() {
        videoUploadBeanDaoConfig.clearIdentityScope();
    }
}
