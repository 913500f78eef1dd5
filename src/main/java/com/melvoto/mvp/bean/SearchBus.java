/*
 * Pairs an int id with a name in public, mutable fields.
 */
package com.melvoto.mvp.bean;

/*
 * 搜索数据回传
 * */
public class SearchBus {
    public int id;
    public String name;
    public SearchBus(int id,String name){
        this.id=id;
        this.name=name;
    }
}
