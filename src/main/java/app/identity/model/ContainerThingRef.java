/*
 * Maps one item of the DynamoDB table that links containers to things. The hash key Container_Id
 * and range key Thing_Name together identify an item, so a container can hold many things and each
 * thing appears once per container. Getters carry the mapper annotations, and the setters let
 * loads fill the fields.
 */
package app.identity.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.Map;

@DynamoDBTable(tableName = "WeBack_Container_Thing_Ref_Table")
public class ContainerThingRef {

    private String containerId;
    private String thingName;
    private String thingNickName;
    private Map<String, Map<String, String>> containerContent;


    public void setContainerId(final String containerId) {
        this.containerId = containerId;
    }

    @DynamoDBHashKey(attributeName = "Container_Id")
    public String getContainerId() {
        return containerId;
    }

    @DynamoDBRangeKey(attributeName = "Thing_Name")
    public String getThingName() {
        return thingName;
    }

    @DynamoDBAttribute(attributeName = "Thing_Nick_Name")
    public String getThingNickName() {
        return thingNickName;
    }

    /**
     * Lists all four fields for logging under the label ThingInfo; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ThingInfo{" +
                "Container_Id='" + containerId + '\'' +
                ", Thing_Name='" + thingName + '\'' +
                ", Thing_Nick_Name='" + thingNickName + '\'' +
                ", Container_Content=" + containerContent +
                '}';
    }

    /**
     * Stored as a single nested-map attribute under Container_Content; this class does not read or
     * check its keys.
     */
    @DynamoDBAttribute(attributeName = "Container_Content")
    public Map<String, Map<String, String>> getContainerContent() {
        return containerContent;
    }

    public void setThingName(final String thingName) {
        this.thingName = thingName;
    }

    public void setThingNickName(final String thingNickName) {
        this.thingNickName = thingNickName;
    }


    public void setContainerContent(
            final Map<String, Map<String, String>> containerContent) {
        this.containerContent = containerContent;
    }
}
