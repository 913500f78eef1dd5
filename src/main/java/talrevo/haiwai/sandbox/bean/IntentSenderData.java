/*
 * Parcelable record of an intent sender (creator, binder token, intent, flags, type and user id)
 * that can cross processes and be turned back into a PendingIntent from its token. Parcel writes
 * and reads go field by field in one fixed order.
 */
package talrevo.haiwai.sandbox.bean;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class IntentSenderData implements Parcelable {
    public String creator;
    public IBinder token;
    public Intent intent;
    public int flags;
    public int type;
    public int userId;

    public IntentSenderData(String creator, IBinder token, Intent intent, int flags, int type, int userId) {
        this.creator = creator;
        this.token = token;
        this.intent = intent;
        this.flags = flags;
        this.type = type;
        this.userId = userId;
    }

    /**
     * Puts the token in a scratch Parcel and reads it back as a PendingIntent. The rewind to
     * position 0 is needed because the write leaves the position after the binder. The finally
     * block returns the Parcel to the pool even if the read throws.
     */
    public static PendingIntent readPendingIntent(IBinder token) {
        Parcel p = Parcel.obtain();
        p.writeStrongBinder(token);
        p.setDataPosition(0);
        try {
            return PendingIntent.readPendingIntentOrNullFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    public PendingIntent getPendingIntent() {
        return readPendingIntent(token);
    }

    /**
     * Overwrites every field in place with the other object's values, so holders of this instance
     * see the change; the Intent and token references are shared, not duplicated.
     */
    public void replace(IntentSenderData from) {
        creator = from.creator;
        token = from.token;
        intent = from.intent;
        flags = from.flags;
        type = from.type;
        userId = from.userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creator);
        dest.writeStrongBinder(this.token);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.flags);
        dest.writeInt(this.type);
        dest.writeInt(this.userId);
    }

    /**
     * Reads must follow writeToParcel's order exactly: creator, token, intent, flags, type,
     * userId; reordering either side shifts every later field.
     */
    public IntentSenderData(Parcel in) {
        this.creator = in.readString();
        this.token = in.readStrongBinder();
        this.intent = in.readParcelable(Intent.class.getClassLoader());
        this.flags = in.readInt();
        this.type = in.readInt();
        this.userId = in.readInt();
    }

    public static final Parcelable.Creator<IntentSenderData> CREATOR = new Parcelable.Creator<IntentSenderData>() {
        @Override
        public IntentSenderData createFromParcel(Parcel source) {
            return new IntentSenderData(source);
        }

        @Override
        public IntentSenderData[] newArray(int size) {
            return new IntentSenderData[size];
        }
    };
}
