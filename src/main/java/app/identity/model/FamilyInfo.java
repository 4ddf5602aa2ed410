/*
 * Maps one item of the DynamoDB table that links a user identity to a family. Identity_Id is the
 * hash key and Family_Id the range key, so one identity can have several family items. Each item
 * also carries the family name and a list of strings under Container_Member. The mapper
 * annotations sit on the getters, and the setters let loads fill the object.
 */
package app.identity.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

/**
 * Class for Family information object mapped to the DynamoDB table
 */

@DynamoDBTable(tableName = "WeBack_User_Family_Ref_Table")
public class FamilyInfo {

    private String identityId;
    private String familyId;
    private List<String> containerMembers;
    private String familyName;


    @DynamoDBAttribute(attributeName = "Container_Member")
    public List<String> getContainerMembers() {
        return containerMembers;
    }

    public void setFamilyId(final String familyId) {
        this.familyId = familyId;
    }

    public void setIdentityId(final String identityId) {
        this.identityId = identityId;
    }

    @DynamoDBHashKey(attributeName = "Identity_Id")
    public String getIdentityId() {
        return identityId;
    }

    @Override
    public String toString() {
        // Quotes the member list as well as the scalar fields, so a null list prints as 'null'.
        return "FamilyInfo{" +
                "Identity_Id='" + identityId + '\'' +
                ", Family_id='" + familyId + '\'' +
                ", Container_Member='" + containerMembers + '\'' +
                ", Family_Name='" + familyName + '\'' +
                '}';
    }

    public void setContainerMembers(final List<String> containerMembers) {
        this.containerMembers = containerMembers;
    }

    @DynamoDBAttribute(attributeName = "Family_Name")
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Range key: together with Identity_Id it picks one item, so both must be set to address an
     * item.
     */
    @DynamoDBRangeKey(attributeName = "Family_Id")
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyName(final String familyName) {
        this.familyName = familyName;
    }
}
