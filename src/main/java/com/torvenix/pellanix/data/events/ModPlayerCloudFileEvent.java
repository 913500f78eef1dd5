/*
 * Public message, status, sum and list of share beans, all assigned directly by the sender; the
 * list starts null.
 */
package com.torvenix.pellanix.data.events;

import com.gf.p.bean.CloudArchiveShareVosBean;

import java.util.List;

public class ModPlayerCloudFileEvent {

    public String msg;
    public int status;
    public int sum;
    public List<CloudArchiveShareVosBean> list;
}
