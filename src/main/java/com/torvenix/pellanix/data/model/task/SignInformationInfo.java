package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One day of the sign-in record (signInformation).
 */
public class SignInformationInfo implements Serializable {
}
