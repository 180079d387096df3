/*
 * Wraps one private taskOk int, set by the constructor and changeable later through its setter.
 */
package com.beldarex.mixapp.eventbusevent;

//用来承载行程页任务进度的事件
public class TripEvent {
    //0显示未审批任务  1 无任务
    private int taskOk;

    public TripEvent(int mTaskOk) {
        taskOk = mTaskOk;
    }

    public int getTaskOk() {
        return taskOk;
    }

    public void setTaskOk(int taskOk) {
        this.taskOk = taskOk;
    }
}
