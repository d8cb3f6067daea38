/*
 * Finds attached USB devices by vendor and product id, polls until a matching device appears or
 * disappears, and asks the UsbManager for access to devices. Every lookup goes through
 * getUsbDeviceCol, which takes the manager's device list, drops entries whose vid or pid do not
 * match, and drops entries whose device node file is missing. Connection checks, counts, waits and
 * permission requests are all built on that filter. The permission reply is broadcast with
 * ACTION_USB_PERMISSION, which is the action getUsbIntentFilter matches, so a receiver registered
 * through registerUsbReceiver is needed to get it.
 */
package fr.norvodor.sdk.utils.helpers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import fr.norvodor.sdk.utils.core.CpcResult.RESULT;
import fr.norvodor.sdk.utils.debug.CpcProf;
import fr.norvodor.sdk.utils.debug.L;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UsbHelper {
    private static final String TAG = "UsbHelper";
    private static final boolean DEBUG = true;
    private static final boolean PROF = false;

    public static final String ACTION_USB_PERMISSION = "intent.action.usb.permission";

    /**
     * Passing -1 for vid or pid makes getUsbDeviceCol accept any vendor or product id.
     */
    public static final int ANY_VID = -1;
    public static final int ANY_PID = -1;

    public static IntentFilter getUsbIntentFilter() {
        return new IntentFilter(ACTION_USB_PERMISSION);
    }

    public static void registerUsbReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, getUsbIntentFilter());
    }

    public static void unregisterUsbReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (NullPointerException e) {
            // A NullPointerException, such as one from a null context, still reaches the caller,
            // unlike the failures swallowed below.
            throw e;
        } catch (Exception e) {
            // Other failures, such as a receiver that is not registered, are ignored
        }
    }

    /**
     * OK means a matching device was found within the timeout and a request was sent for each
     * match using the default PendingIntent. The grant or refusal arrives later as a broadcast, so
     * OK does not mean permission was given.
     */
    public static RESULT getUsbPermission(Context context, int vid, int pid, long timeout, TimeUnit timeUnit) {
        L.m(TAG, DEBUG, String.format(Locale.US, "vid : %d, pid : %d, timeout %d %s", vid, pid, timeout, timeUnit.toString()));

        RESULT res = RESULT.OK;
        if (waitingForDeviceConnected(context, vid, pid, timeout, timeUnit) == RESULT.OK) {
            getUsbPermissionForVidPid(context, vid, pid, null);
        } else {
            res = RESULT.NOT_CONNECTED;
        }
        return res;
    }

    public static RESULT waitingForDeviceConnected(Context ctx, int vid, int pid, long timeout, TimeUnit timeUnit) {
        return waitingForDevice(ctx, true, vid, pid, timeout, timeUnit);
    }

    public static RESULT waitingForDeviceDisconnected(Context ctx, int vid, int pid, long timeout, TimeUnit timeUnit) {
        return waitingForDevice(ctx, false, vid, pid, timeout, timeUnit);
    }

    private static RESULT waitingForDevice(Context ctx, boolean waitingForConnectedDevice, int vid, int pid, long timeout, TimeUnit timeUnit) {
        RESULT res = RESULT.TIMEOUT;
        boolean tryAgain = true;
        // The timeout becomes a count of 100 ms sleeps. For example, 2 seconds gives 2000 / 100 =
        // 20 retries, so about 21 checks over roughly 2 seconds. Anything under 100 ms gives 0, so
        // the device is checked only once.
        long timeoutToRetry = timeUnit.toMillis(timeout) / 100;

        CpcProf.begin(PROF, "waitingForDevice" + waitingForConnectedDevice);
        do {
            // Comparing the wanted state with the actual state lets one loop serve both the
            // connect wait and the disconnect wait.
            if (waitingForConnectedDevice == isUsbDeviceConnected(ctx, vid, pid)) {
                res = RESULT.OK;
                tryAgain = false;
            } else {
                if (timeoutToRetry > 0) {
                    timeoutToRetry -= 1;
                    SystemClock.sleep(100);
                } else {
                    tryAgain = false;
                }
            }
        } while (tryAgain);
        CpcProf.end(PROF, "waitingForDevice" + waitingForConnectedDevice);

        return res;
    }

    public static void getUsbPermissionForVidPid(Context ctx, int vid, int pid, PendingIntent perm) {
        Collection<UsbDevice> col = getUsbDeviceCol(ctx, vid, pid);

        // Each matching device gets its own request, and an empty match sends none.
        for (UsbDevice usb : col) {
            getUsbPermissionForDevice(ctx, usb, perm);
        }
    }

    public static void getUsbPermissionForDevice(Context context, UsbDevice usbDevice, PendingIntent perm) {
        L.m(TAG, DEBUG, usbDevice.toString());
        UsbManager usbM = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // A null perm falls back to the broadcast intent that carries ACTION_USB_PERMISSION.
        if (perm == null) {
            perm = getPermissionIntent(context);
        }
        usbM.requestPermission(usbDevice,  perm);
    }

    public static PendingIntent getPermissionIntent(Context context) {
        return PendingIntent.getBroadcast(context,0, new Intent(ACTION_USB_PERMISSION), 0);
    }

    public static boolean isUsbDeviceConnected(Context context, int vid, int pid) {
        Collection<UsbDevice> col = getUsbDeviceCol(context, vid, pid);

        return (col.size() > 0);
    }

    /**
     * The device counts as present only while its node path exists on the filesystem. This
     * excludes entries the manager still lists but whose node file is gone.
     */
    private static boolean usbDeviceExists(UsbDevice device) {
        File usb = new File(device.getDeviceName());
        return usb.exists();
    }

    public static String getUsbDeviceListLog(Context context) {
        StringBuilder buffer = new StringBuilder("Size of usb list : ");
        Collection<UsbDevice> usbs = getUsbDeviceCol(context);

        buffer.append(usbs.size());
        buffer.append("\n");

        for (UsbDevice u : usbs) {
            buffer.append(String.format(Locale.US, "Usb device %s\nvid : %d, pid %d\n", u.getDeviceName(), u.getVendorId(), u.getProductId()));
        }

        return buffer.toString();
    }

    public static int countDevice(Context context, int vid, int pid) {
        return getUsbDeviceCol(context, vid, pid).size();
    }

    /**
     * For example, vid = ANY_VID and pid = 0x1234 keeps devices from any vendor with product id
     * 0x1234, as long as their node file exists.
     */
    public static Collection<UsbDevice> getUsbDeviceCol(Context ctx, int vid, int pid) {
        Collection<UsbDevice> usbs = getUsbDeviceCol(ctx);

        Iterator<UsbDevice> it = usbs.iterator();
        while (it.hasNext()) {
            UsbDevice u = it.next();
            if (((pid != ANY_PID) && (u.getProductId() != pid))
                    || ((vid != ANY_VID) && (u.getVendorId() != vid))
                    || !usbDeviceExists(u)) {
                it.remove();
            }
        }

        return usbs;
    }

    public static Collection<UsbDevice> getUsbDeviceCol(Context ctx) {
        UsbManager usbM = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        return usbM.getDeviceList().values();
    }

    public static boolean isUsbConnected(Context ctx) {
        // Passing a null receiver registers nothing and returns the current sticky USB_STATE
        // broadcast. When there is none, the result is null and the method returns false.
        Intent intent = ctx.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        return intent != null && intent.getExtras().getBoolean("connected");
    }
}
