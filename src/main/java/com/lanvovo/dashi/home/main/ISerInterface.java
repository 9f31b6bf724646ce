/*
 * Defines a Binder interface with one call, sendValues, which carries an int, long, boolean,
 * float, double and string across processes. Stub is the receiving side; asInterface gives callers
 * the Stub itself when it lives in the same process, and otherwise a Proxy. Proxy writes the
 * arguments into a Parcel in a fixed order, and Stub.onTransact reads them back in that same
 * order.
 */
package com.lanvovo.dashi.home.main;

public interface ISerInterface extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements ISerInterface {

        /**
         * Written as the interface token by the proxy, checked by enforceInterface, and used as
         * the key for local lookup, so both sides must share it.
         */
        private static final java.lang.String DESCRIPTION = "com.lanvovo.dashi.home.main.ISerInterface";

        /**
         * Codes below FIRST_CALL_TRANSACTION are reserved by Binder; this is the only method code
         * here.
         */
        static final int TRANSACTION_sendValues = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTION);
        }

        /**
         * Cast an IBinder object into an com.lanvovo.dashi.home.main.ISerInterface interface,
         * generating a proxy if needed.
         */
        public static com.lanvovo.dashi.home.main.ISerInterface asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // A hit means a direct Java call with no parceling; a miss wraps the remote binder in
            // a Proxy.
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTION);
            if (((iin != null) && (iin instanceof com.lanvovo.dashi.home.main.ISerInterface))) {
                return ((com.lanvovo.dashi.home.main.ISerInterface) iin);
            }
            return new com.lanvovo.dashi.home.main.ISerInterface.Stub.Proxy(binder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTION);
                    return true;
                }
                case TRANSACTION_sendValues: {
                    // Throws SecurityException if the caller's token differs from the descriptor.
                    data.enforceInterface(DESCRIPTION);
                    int anInt = data.readInt();
                    long aLong = data.readLong();
                    // Booleans travel as an int: the proxy writes 1 or 0, and any non-zero value
                    // reads as true.
                    boolean aBoolean = (0 != data.readInt());
                    float aFloat = data.readFloat();
                    double aDouble = data.readDouble();
                    java.lang.String aString = data.readString();
                    // The reads must match the proxy's write order exactly; changing either side
                    // alone shifts every later value.
                    this.sendValues(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.lanvovo.dashi.home.main.ISerInterface {
            private android.os.IBinder mRemote;

            /**
             * Constructor.
             *
             * @param remote Native object reference.
             */
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Gets the interface descriptor.
             *
             * @return Descriptor.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTION;
            }

            @Override
            public void sendValues(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString)
                    throws android.os.RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when transact
                // throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flag 0 makes this a blocking two-way call; readException rethrows any
                    // exception the remote side wrote instead of writeNoException.
                    mRemote.transact(com.lanvovo.dashi.home.main.ISerInterface.Stub.TRANSACTION_sendValues, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void sendValues(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String
            aString) throws android.os.RemoteException;
}
