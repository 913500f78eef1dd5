/*
 * Public message, status and list of cloud file entities, assigned directly by the sender; the
 * list starts null.
 */
package com.torvenix.pellanix.data.events;

import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;

public class ModMyCloudFileEvent {

    public String msg;
    public int status;
    public List<MyCloudFileEntity> list;
}
