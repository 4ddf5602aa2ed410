/*
 * Maps one item of a DynamoDB container table through DynamoDBMapper annotations placed on the
 * getters. Container_Id is the hash key and Container_Type the range key, so an item is identified
 * only by both together, and Container_Name is a plain attribute. The setters let the mapper fill
 * the object when loading.
 */
package app.identity.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

@DynamoDBTable(tableName = "WeBack_Container_Info_Table")
public class ContainerInfo {

    private String containerId;
    private String containerType;
    private String containerName;


    @DynamoDBHashKey(attributeName = "Container_Id")
    public String getContainerId() {
        return containerId;
    }

    @DynamoDBAttribute(attributeName = "Container_Name")
    public String getContainerName() {
        return containerName;
    }

    @DynamoDBRangeKey(attributeName = "Container_Type")
    public String getContainerType() {
        return containerType;
    }

    public void setContainerId(final String containerId) {
        this.containerId = containerId;
    }

    public void setContainerName(final String containerName) {
        this.containerName = containerName;
    }

    public void setContainerType(final String containerType) {
        this.containerType = containerType;
    }
}
