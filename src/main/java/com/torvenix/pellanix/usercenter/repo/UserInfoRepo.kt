package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserApi
import app.util.RequestParams
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user's own details on the user domain, shared through getInstance(). Every method returns a
 * cold Flow: nothing is sent until it is collected.
 */
class UserInfoRepo {

    internal val userApi: UserApi =
        BmUserDomanRetrofit.getInstance().getApiService(UserApi::class.java)

    /** 通过手机号或用户名获取用户信息 (accountNumber) */
    suspend fun requestUserInfoByNameOrTel(map: Map<String, Any>) = flow {
        emit(userApi.getUserByPhoneOrUsername(map).data())
    }.flowOn(Dispatchers.IO)

    /** 版本检测 */
    suspend fun requestUpdateVersion() = flow {
        emit(BmUserDomanRetrofit.getInstance().getApiService(MineApiService::class.java).getUpdateVersion().data())
    }.flowOn(Dispatchers.IO)

    /** 修改联系方式 (token, contact) */
    suspend fun requestContact(map: Map<String, Any>) = flow {
        emit(userApi.modifyContact(map).data())
    }.flowOn(Dispatchers.IO)

    /** 系统默认头像 */
    suspend fun requestDefaultAvatars(map: Map<String, Any>) = flow {
        emit(userApi.getDefaultAvatars(map).data())
    }.flowOn(Dispatchers.IO)

    /** 修改昵称: the whole reply, whose msg tells whether the nickname waits for the audit */
    suspend fun requestNickname(nickName: String) = flow {
        emit(userApi.modifyNickname(userParams("nickname", nickName)))
    }.flowOn(Dispatchers.IO)

    /** 修改头像: the whole reply, its content the avatar now kept */
    suspend fun requestAvatar(avatar: String) = flow {
        emit(userApi.modifyAvatar(userParams("avatar", avatar)))
    }.flowOn(Dispatchers.IO)

    /** 修改生日 (Birthday) 或性别 (Sex) */
    suspend fun requestUpdateUserInfo(type: Int, userParam: String?) =
        flow(UserInfoRepoUpdateUserInfoClosure2(type, userParam, this)).flowOn(Dispatchers.IO)

    /** 通过旧密码修改密码 */
    suspend fun requestPassword(map: Map<String, Any>) = flow {
        emit(userApi.modifyPasswordByOldPassword(map).data())
    }.flowOn(Dispatchers.IO)

    /** 修改用户名 */
    suspend fun requestUsername(map: Map<String, String>) = flow {
        emit(userApi.modifyUsername(map).data())
    }.flowOn(Dispatchers.IO)

    /** 校验用户信息修改权限 (type 2: the avatar) */
    suspend fun requestCheckModifyUserInfo(map: Map<String, Any>) = flow {
        emit(userApi.checkModifyLimit(map).data())
    }.flowOn(Dispatchers.IO)

    /** 领取累计成就 (the VIP centre's accumulated-recharge task reward) */
    suspend fun fetchAccumulatedTask(map: Map<String, Any>) = flow {
        emit(BmUserDomanRetrofit.getInstance().getApiService(MineApiService::class.java).accumulatedTask(map.toMutableMap()).data())
    }.flowOn(Dispatchers.IO)

    /** 成就系统列表: the month's tasks and the accumulated ones (LeadingTheWayVM) */
    suspend fun achievementTaskList(map: Map<String, Any>) = flow {
        emit(mineApi().achievementTaskList(map.toMutableMap()).data())
    }.flowOn(Dispatchers.IO)

    /** 我的成就: the user's achievement value */
    suspend fun myAchievement(map: Map<String, Any>) = flow {
        emit(mineApi().myAchievement(map.toMutableMap()).data())
    }.flowOn(Dispatchers.IO)

    /** 领取月度成就 (id: the task) */
    suspend fun monthlyTask(map: Map<String, Any>) = flow {
        emit(mineApi().monthlyTask(map.toMutableMap()).data())
    }.flowOn(Dispatchers.IO)

    /** 成就值明细 (transFlag: "" all, income, expenditure; pageNum, pageSize) */
    suspend fun getAchievementValueList(map: Map<String, Any>) = flow {
        emit(mineApi().achievementDetails(map.toMutableMap()).data())
    }.flowOn(Dispatchers.IO)

    private fun mineApi() = BmUserDomanRetrofit.getInstance().getApiService(MineApiService::class.java)

    private fun userParams(key: String, value: String): MutableMap<String, Any> {
        val params = RequestParams.buildBasicParams(BaseApplication.getContext())
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        params[key] = value
        return params
    }

    companion object {
        private val INSTANCE: UserInfoRepo by lazy(UserInfoRepoCompanionINSTANCEClosure2)

        /** The kinds requestUpdateUserInfo sends, as the user-info screens' result codes. */
        const val Birthday = 2
        const val Sex = 3

        @JvmStatic
        fun getInstance(): UserInfoRepo = INSTANCE

        @JvmStatic
        fun birthdayType(): Int = Birthday
    }
}
