package com.cmcm.shortcut;

public final class R {
}
