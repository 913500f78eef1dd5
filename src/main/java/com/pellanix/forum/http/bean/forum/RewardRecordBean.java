/*
 * A state and msg pair with a size count and a list of RewardRecordinfos entries.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.RewardRecordinfos;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardRecordBean implements Serializable{

        public String state;
        public String msg;
        public int size;
        public ArrayList<RewardRecordinfos> data;

}
