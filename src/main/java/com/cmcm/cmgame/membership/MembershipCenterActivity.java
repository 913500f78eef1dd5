package com.cmcm.cmgame.membership;

import com.cmcm.cmgame.activity.ServiceUnavailableActivity;

/**
 * Plain stand-in for the SDK's membership page (a paid service, not rebuilt).
 */
public class MembershipCenterActivity extends ServiceUnavailableActivity {
}
