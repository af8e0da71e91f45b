package unnamed;

import com.hihonor.collectcenter.db.entity.NoteEntity;

/**
 * The note DAO as AppDatabase hands it out; NoteDaoImpl implements it.
 */
public interface NoteDao {
    void update(NoteEntity note);

    /** The note of this uuid, or null. */
    NoteEntity getByUuid(String uuid);

    /** Stores the note and returns its row id. */
    long insert(NoteEntity note);
}
