package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * One timed task of the task centre (timeTaskInfo).
 */
public class TimeTaskInfo implements Serializable {
}
