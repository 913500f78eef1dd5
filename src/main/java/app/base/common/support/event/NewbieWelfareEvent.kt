package app.base.common.support.event

import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare

/** Posted once the new user's time-limited welfare is received: the home page shows its floating entry. */
class NewbieWelfareEvent(val welfare: BmNewbieExpireWelfare?)
