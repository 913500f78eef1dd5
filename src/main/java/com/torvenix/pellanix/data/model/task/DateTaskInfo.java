package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One daily task of the task centre (dateTaskInfo).
 */
public class DateTaskInfo implements Serializable {
}
