/*
 * A mutable event record handed to AdStation handlers, carrying a platform, an event kind in what,
 * a code, a message and free-form params. Instances can be reused through a shared static pool.
 * obtain takes an instance from the pool or allocates a new one, and recycle clears the fields and
 * returns the instance to the pool while fewer than MAX_POOL_SIZE are held.
 */
package com.valretix.core.bus;

import com.valretix.platform.base.BasicPlatform;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdEvent
{
    public BasicPlatform platform; // load内容来源平台
    public int what = -1;
    public int code = -1;
    public String msg = "";
    public Object params;

    public static final int MAX_POOL_SIZE = 5;
    public static final int IDLE_CODE = -1;
    public static Queue<AdEvent> pool = new ArrayDeque<AdEvent>(MAX_POOL_SIZE);

    public static AdEvent copyFrom(AdEvent other)
    {
        // Builds a new, unpooled instance; params is shared by reference, not cloned.
        AdEvent e = new AdEvent(other.getPlatform(), other.what).setParams(other.getParams()).setCode(other.getCode()).setMsg(other.getMsg());
        return e;
    }

    public AdEvent(BasicPlatform platform, int what)
    {
        this.platform = platform;
        this.what = what;
    }

    /**
     * The second argument is stored in what, not code. A pooled instance already has code -1, an
     * empty msg and null params, because recycle cleared them.
     */
    public static AdEvent obtain(BasicPlatform platform, int code)
    {
        AdEvent event = pool.poll();
        if (event == null)
            event = new AdEvent(platform, code);
        else
            event.setWhat(code).setPlatform(platform);
        return event;
    }

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public Object getParams()
    {
        return params;
    }

    public BasicPlatform getPlatform()
    {
        return platform;
    }

    public int getWhat()
    {
        return what;
    }

    public AdEvent setParams(Object params)
    {
        this.params = params;
        return this;
    }

    public AdEvent setWhat(int what)
    {
        this.what = what;
        return this;
    }

    public AdEvent setCode(int code)
    {
        this.code = code;
        return this;
    }

    public AdEvent setMsg(String msg)
    {
        this.msg = msg;
        return this;
    }

    public AdEvent setPlatform(BasicPlatform platform)
    {
        this.platform = platform;
        return this;
    }

    /**
     * After recycle, obtain may hand this instance out again, so the caller must drop its
     * reference. Once five instances are pooled, further recycled ones are simply discarded.
     */
    public void recycle()
    {
        this.platform = null;
        this.what = IDLE_CODE;
        this.code = IDLE_CODE;
        this.msg = "";
        this.params = null;
        if (pool.size() < MAX_POOL_SIZE)
            pool.offer(this);
    }

    public String getBindMessage()
    {
        return "code=" + this.code + ", message=" + this.msg;
    }
}
