package app.braroria.feed;

import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.VideoCacheBean;

import java.util.ArrayList;

public class VideoCacheDao {

    public static u.v.a.b cacheDb;

    static {
        // Opened when the class is first used, so BraroRiaApplication.applicationContext must be
        // set before any call here.
        cacheDb = u.v.a.b.b(new u.v.a.c.b(BraroRiaApplication.applicationContext,"VideoPlayerDemo"));
    }


    public static void save(VideoCacheBean videoCacheBean){
        cacheDb.a(videoCacheBean);
    }

    public static void delete(VideoCacheBean videoCacheBean){
        cacheDb.e(videoCacheBean);
    }

    public static ArrayList<VideoCacheBean> getAllCache(){
        u.v.a.c.d.e_2 query = new u.v.a.c.d.e_2(VideoCacheBean.class);
        return cacheDb.a(query.b("playTime"));
    }

    public static VideoCacheBean findByKey(String key){
        u.v.a.c.d.e_2 query = new u.v.a.c.d.e_2(VideoCacheBean.class);
        ArrayList<VideoCacheBean> list = cacheDb.a(query.a("key=?",new Object[]{key}));
        // Returns the first matching row, or null when the key matches none.
        if(list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }


}
