package com.fennonor.utils;

public interface ShaheConstants {

    String GOOGLEAPPNAME0 = "googleapp0.apk";//----------------原google play物理名称
    String GOOGLEAPPNAME1 = "googleapp1.apk";//----------------升级 google play物理名称
    int COMMON_ZERO = 0;//0的常量
    int COMMON_ONE = 1;//1的常量
    int COMMON_TWO = 2;//2的常量
    int COMMON_THREE = 3;//3的常量
    int COMMON_FOUR = 4;//4的常量
    int COMMON_FIVE = 5;//5的常量
    //关闭安装界面的消息处理标示
    int MESSAGE_CLOSE_INSTALLACTIVITY = -6000;
    //下载完成---(卸载/ 安装 )点击之后的消息处理标示
    int MESSAGE_UNINTALL_INTALL = -1003;
    //升级包安装成功消息处理标示
    int MESSAGE_UPDATA_INSTALL_SUCCESS = -1002;
    int MESSAGE_DOWNLOAD_DELET = -1004;
    //游戏详情页点击返回，以进入详情页的初始状态添加到（我的下载管理fragment）；
    int MESSAGE_GAME_DETAIL_PAGE_RESUME = -1005;
    //更新安装谷歌应用成功之后,刷新各自的安装应用状态
    int MESSAGE_REFRESH_PHONE_STATE = -1006;
    //更新安装谷歌应用成功之后,刷新刷新各自的安装应用状态
    int MESSAGE_REFRESH_GOOGLE_UPSTATE_STATE = -1007;
    //谷歌商店安装成功进行刷新
    int MESSAGE_ENVENT_GOOGLEAPPS_INSTALL = -1008;

    //子应用安装成功进入刷新的状态的操作----------------------
    //打开虚拟首页
    int MESSAGE_OPEN_VIRTUALHOMEFRAGMENT = -1000;
    //虚拟首页的----我的---初始化游戏
    int MESSAGE_OPEN_VIRTUALSTARTACTIVITY = -2000;
    //刷新游戏启动status
    int MESSAGE_ENVENT_VIRTUALHOMEFRAGMENT = -3000;

    //取消删除item
    int MESSAGE_CACEL_DELET_ITEM = -7000;
    //删除item中
    int MESSAGE_DELETING_ITEM = -7001;

}
