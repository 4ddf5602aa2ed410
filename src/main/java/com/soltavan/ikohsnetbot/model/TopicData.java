/*
 * Groups a topic, a thing name and a result string in public fields. The constructor takes them in
 * the order topic, thingName, result.
 */
package com.soltavan.ikohsnetbot.model;

public  class TopicData {
    public String result;
    public String thingName;
    public String topic;

    public TopicData(String topic, String thingName, String result) {
        this.result = result;
        this.thingName = thingName;
        this.topic = topic;
    }
}
