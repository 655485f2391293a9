package io.flutter.model;

/**
 * Gson target of the deleteBeforeEvent JSON string: the events created before, each with its id and
 * the content and group its title was made from.
 */
public class BeforeCalendarModel {
    private BeforeEventModel[] beforeCalendarModel;

    public BeforeEventModel[] getBeforeCalendarModel() {
        return beforeCalendarModel;
    }

    public static class BeforeEventModel {
        private String event_id;
        private String content;
        private String group_name;

        public String getEvent_id() {
            return event_id;
        }

        public String getContent() {
            return content;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
