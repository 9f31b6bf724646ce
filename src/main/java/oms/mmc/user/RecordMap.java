package oms.mmc.user;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A saved reading: its id, times and persons. Its data (the blob in the record table) holds the
 * record id, the times and the ids of its persons; the persons themselves live in the person table.
 */
public class RecordMap {

    private String recordId;
    private long createTime;
    private long updateTime;
    private final List<String> personIds = new ArrayList<>();
    private final List<PersonMap> persons = new ArrayList<>();

    public RecordMap() {
    }

    public RecordMap(String recordId, List<PersonMap> persons, long createTime, long updateTime) {
        this.recordId = recordId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        addPersons(persons);
    }

    public String getRecordId() {
        return recordId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Collection<PersonMap> getPersons() {
        return persons;
    }

    public List<String> getPersonIDs() {
        return personIds;
    }

    /**
     * Adds persons (and their ids, when not yet listed).
     */
    public void addPersons(List<PersonMap> added) {
        for (PersonMap person : added) {
            persons.add(person);
            if (!personIds.contains(person.getID())) {
                personIds.add(person.getID());
            }
        }
    }

    public byte[] getData() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(recordId);
            out.writeLong(createTime);
            out.writeLong(updateTime);
            out.writeInt(personIds.size());
            for (String id : personIds) {
                out.writeUTF(id);
            }
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Reads the id, times and person ids back from data; persons are added separately.
     */
    public void setData(byte[] data) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            recordId = in.readUTF();
            createTime = in.readLong();
            updateTime = in.readLong();
            personIds.clear();
            for (int i = in.readInt(); i > 0; i--) {
                personIds.add(in.readUTF());
            }
        } catch (IOException e) {
            recordId = null;
        }
    }
}
