package data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps the options and the day counter between runs, in a record store of its own: the clock
 * offset flag (canAct), the language index 0-4 and the day counter stored on leaving a game.
 * The store is never "RobinsonSave_1", whose mere existence means that a saved game exists.
 */
public final class ActionSelector {

    private static final String STORE_NAME = "RobinsonOptions";

    private boolean loaded = false;
    // GameState's defaults, answered until something was stored
    private boolean flag = true;
    private int index = 0;
    private int time = 0;

    /**
     * @param game the game whose options are kept; the store needs nothing else from it
     */
    public ActionSelector(GameState game) {
    }

    /**
     * @return the stored clock offset flag (canAct), true if none was stored
     */
    public final boolean readFlag() {
        if (!loaded) {
            load(false);
        }
        return flag;
    }

    /**
     * @return the stored language index 0-4, 0 if none was stored
     */
    public final int readIndex() {
        if (!loaded) {
            load(false);
        }
        return index;
    }

    /**
     * @return the stored day counter, 0 if none was stored
     */
    public final int readTime() {
        if (!loaded) {
            load(false);
        }
        return time;
    }

    /**
     * Opens the store and reads what it holds, so that the reads answer the stored values.
     * @param reload read the store again even if it was read before
     * @param create create the store if it does not exist yet
     */
    public final void setActive(boolean reload, boolean create) {
        if (reload || !loaded) {
            load(create);
        }
    }

    /**
     * Stores the language index.
     */
    public final void setAction(int index) {
        if (!loaded) {
            load(false);
        }
        this.index = index;
        save();
    }

    /**
     * Stores the clock offset flag.
     */
    public final void setEnabled(boolean flag) {
        if (!loaded) {
            load(false);
        }
        this.flag = flag;
        save();
    }

    /**
     * Resets the stored day counter.
     */
    public final void clearSelection() {
        if (!loaded) {
            load(false);
        }
        time = 0;
        save();
    }

    /**
     * Stores the day counter.
     */
    public final void setOffset(int day) {
        if (!loaded) {
            load(false);
        }
        time = day;
        save();
    }

    private void load(boolean create) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, create);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                flag = in.readBoolean();
                index = in.readInt();
                time = in.readInt();
                in.close();
            }
            loaded = true;
        } catch (RecordStoreNotFoundException e) {
            // nothing stored yet: the defaults stand
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(store);
    }

    private void save() {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(flag);
            out.writeInt(index);
            out.writeInt(time);
            out.close();
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(store);
    }

    private void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
                // nothing left to do with a store that does not close
            }
        }
    }
}
