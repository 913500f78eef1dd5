package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One day of the sign-in record (signInformation); nothing in the build reads it yet.
 */
public class SignInformationInfo implements Serializable {
}
