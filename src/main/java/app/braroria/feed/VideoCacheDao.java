/*
 * Stores VideoCacheBean records in a LiteOrm database named "VideoPlayerDemo", opened once in a
 * static block and shared by all the static methods. These methods save, delete, list every record
 * newest playTime first, and look a record up by key.
 */
package app.braroria.feed;

import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.VideoCacheBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class VideoCacheDao {

    public static LiteOrm cacheDb;

    static {
        // Opened when the class is first used, so BraroRiaApplication.applicationContext must be
        // set before any call here.
        cacheDb = LiteOrm.newSingleInstance(new DataBaseConfig(BraroRiaApplication.applicationContext,"VideoPlayerDemo"));
    }


    public static void save(VideoCacheBean videoCacheBean){
        cacheDb.save(videoCacheBean);
    }

    public static void delete(VideoCacheBean videoCacheBean){
        cacheDb.delete(videoCacheBean);
    }

    public static ArrayList<VideoCacheBean> getAllCache(){
        QueryBuilder<VideoCacheBean> query = new QueryBuilder<>(VideoCacheBean.class);
        // Sorted by playTime descending, so the most recently played entry comes first.
        return cacheDb.query(query.appendOrderDescBy("playTime"));
    }

    public static VideoCacheBean findByKey(String key){
        QueryBuilder<VideoCacheBean> query = new QueryBuilder<>(VideoCacheBean.class);
        ArrayList<VideoCacheBean> list = cacheDb.query(query.where("key=?",new Object[]{key}));
        // When several rows share one key, the first one the query returns is taken; no match
        // gives null.
        if(list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }


}
