package app.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ids to topics. getTopic creates and stores a ListenerTopic on first use of an id, while
 * addTopic stores a given topic only when the id has none, never replacing an existing one.
 */
public class TopicRegistry {
    public volatile Map<String, Topic> topics = new HashMap<>();

    public Topic getTopic(String id) {
        if (topics.containsKey(id) && (topics.get(id) != null)) {
            return topics.get(id);
        } else {
            Topic topic = new ListenerTopic();
            topics.put(id, topic);
            return topic;
        }
    }

    public void addTopic(String id, Topic topic) {
        if (!topics.containsKey(id) || (topics.get(id) == null)) {
            topics.put(id, topic);
        }
    }
}
