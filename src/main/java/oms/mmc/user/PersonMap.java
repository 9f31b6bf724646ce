package oms.mmc.user;

import java.io.Serializable;
import java.util.UUID;

/**
 * A person the user saved: name, gender (1 male, 0 female), birth time in ms, type and the app
 * that created it. Stored serialized in the person table.
 */
public class PersonMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int gender;
    private long dateTime;
    private int type;
    private int version = 1;
    private String appId;
    private long createTime;
    private long updateTime;

    /**
     * A new person with a fresh id, created and updated now.
     */
    public static PersonMap newInstance(String name, int gender, long dateTime, int type, String appId) {
        PersonMap person = new PersonMap();
        person.id = UUID.randomUUID().toString();
        person.name = name;
        person.gender = gender;
        person.dateTime = dateTime;
        person.type = type;
        person.appId = appId;
        person.createTime = System.currentTimeMillis();
        person.updateTime = person.createTime;
        return person;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getAppId() {
        return appId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
