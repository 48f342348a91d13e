package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Answer of the task list: {status, info, data:{lists:[course cards], tasks:[{taskId, done}],
 * notices:[{id, content, read}]}}. A task done 1 is finished with its gold not yet taken.
 */
public class TaskCardResult extends RCommonResult<TaskCardResult.DataBean> {

    public static class DataBean {
        /**
         * lists holds course cards, not tasks; tasks and notices come in their own arrays.
         */
        private List<CourseModel> lists;
        private List<TaskBean> tasks;
        private List<NoticeBean> notices;

        public List<CourseModel> getLists() {
            return lists;
        }

        public List<TaskBean> getTasks() {
            return tasks;
        }

        public List<NoticeBean> getNotices() {
            return notices;
        }
    }

    public static class TaskBean {
        private int taskId;
        /**
         * done is an int flag, so compare it with 1 rather than treating it as a boolean.
         */
        private int done;

        public int getTaskId() {
            return taskId;
        }

        public int getDone() {
            return done;
        }
    }

    public static class NoticeBean {
        private int id;
        private String content;
        /**
         * read is an int flag rather than a boolean, so compare it as a number.
         */
        private int read;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getRead() {
            return read;
        }
    }
}
