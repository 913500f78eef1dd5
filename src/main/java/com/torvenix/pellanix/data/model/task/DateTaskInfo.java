package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One daily task of the task centre (dateTaskInfo); nothing in the build reads it yet.
 */
public class DateTaskInfo implements Serializable {
}
