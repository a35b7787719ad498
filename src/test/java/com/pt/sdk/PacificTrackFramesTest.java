/*
 * Exercises the tracker request classes and telemetry parsing against SimulatedDevice. Each
 * request's toString() is checked as its wire frame, then the request is sent through the
 * TrackerService singleton and its answer code and parsed status are read back. The second test
 * listens for ACTION_DATA_AVAILABLE broadcasts and rebuilds each frame into a TelemetryEvent with
 * ControlFrame.parse. It checks stored against live events and the defaults applied to
 * hand-written frames. setUp disconnects the shared singleton and resets SimulatedDevice's static
 * fields, so neither test sees the other's connection or values.
 */
package com.pt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pt.sdk.request.FileTransferStart;
import com.pt.sdk.request.GetDeviceStatus;
import com.pt.sdk.request.GetDiagTroubleCodes;
import com.pt.sdk.request.GetSystemVar;
import com.pt.sdk.request.SetSystemVar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacificTrackFramesTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single instance is shared by both tests, which is why setUp disconnects it first.
     */
    private final TrackerService tracker = TrackerService.getInstance();

    @Before
    public void setUp() {
        // Drops any connection left by the other test, so connect in each test starts from a
        // disconnected tracker.
        tracker.disconnect();
        SimulatedDevice.address = ADDRESS;
        SimulatedDevice.vin = "1FUJGLDR12LM12345";
        SimulatedDevice.odometer = 120345.6;
        SimulatedDevice.engineHours = 5321.25;
        SimulatedDevice.speed = 0;
        SimulatedDevice.rpm = 0;
        SimulatedDevice.engineOn = false;
        SimulatedDevice.latitude = 41.878113;
        SimulatedDevice.longitude = -87.629799;
        SimulatedDevice.satellites = 7;
    }

    @Test
    public void requestsBuildFramesAndReadTheTrackersAnswers() {
        tracker.connect(context, ADDRESS);

        SetSystemVar set = new SetSystemVar();
        // The frame is RSV, with X holding the variable's tag and Y its value.
        set.setValue(SystemVar.PERIODIC_EVENT_GAP, 30);
        assertEquals("RSV;X=PE;Y=30", set.toString());
        assertEquals(0, tracker.sendRequest(set).getCode());
        SetSystemVar setOld = new SetSystemVar();
        // The older key-based setter builds the same frame shape, and a boolean true is written as
        // 1.
        setOld.setBoolean(SetSystemVar.Key.UART_STREAM_TOGGLE, true);
        assertEquals("RSV;X=UE;Y=1", setOld.toString());
        assertEquals(0, tracker.sendRequest(setOld).getCode());

        // These reads return the values set just above, so they depend on both set requests having
        // been answered with code 0 first.
        GetSystemVar.Status gap = GetSystemVar.getStatus(tracker.sendRequest(new GetSystemVar(SystemVar.PERIODIC_EVENT_GAP)));
        assertEquals("PE", gap.mTag);
        assertEquals("30", gap.mVal);
        assertEquals("1", GetSystemVar.getStatus(tracker.sendRequest(new GetSystemVar("UE"))).mVal);
        assertEquals(SimulatedDevice.vin, GetSystemVar.getStatus(tracker.sendRequest(new GetSystemVar("VIN"))).mVal);
        // an answer with a non-zero code gives no status
        assertNull(GetSystemVar.getStatus(tracker.sendRequest(new GetSystemVar("ZZ"))));

        // The status carries the odometer, engine hours and GPS fix from setUp's values.
        // BigDecimal equality includes scale, so 5321.25 must come back with exactly two decimals
        // and 120345.6 with one.
        GetDeviceStatus.Status status = GetDeviceStatus.getStatus(tracker.sendRequest(new GetDeviceStatus()));
        assertEquals(new BigDecimal("120345.6"), status.mTm.mOdometer);
        assertEquals(new BigDecimal("5321.25"), status.mTm.mEngineHours);
        assertEquals(new BigDecimal("41.878113"), status.mTm.mGeoloc.latitude);
        assertTrue(status.mTm.mGeoloc.isLocked);
        assertEquals(EventParam.EV_PERIODIC, status.mTm.mEvent);

        assertEquals("RDG", new GetDiagTroubleCodes().toString());
        assertEquals(0, tracker.sendRequest(new GetDiagTroubleCodes()).getCode());

        FileTransferStart transfer = new FileTransferStart("7", "fw.bin", 2048);
        // The keys come out in the order C, F, I, Z, whatever the order of the constructor
        // arguments.
        assertEquals("RFS;C=R;F=fw.bin;I=7;Z=2048", transfer.toString());
        assertEquals(0, tracker.sendRequest(transfer).getCode());
        // A transfer size of zero is expected to be answered with code 1 instead of 0.
        assertEquals(1, tracker.sendRequest(new FileTransferStart("7", "fw.bin", 0)).getCode());
    }

    @Test
    public void telemetryEventsReadWhatTheTrackerSends() {
        List<TelemetryEvent> events = new ArrayList<>();
        // Each broadcast frame is parsed, wrapped in a BaseRequest and turned into a
        // TelemetryEvent, which is the same path the hand-written frames take below.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String frame = intent.getStringExtra(TrackerModel.EXTRA_DATA);
                events.add(new TelemetryEvent(new BaseRequest(ControlFrame.parse(frame))));
            }
        }, new IntentFilter(TrackerModel.ACTION_DATA_AVAILABLE), Context.RECEIVER_NOT_EXPORTED);

        // kept by the tracker while no app is connected, sent on connect
        SimulatedDevice.engineOn = true;
        // Sent before connect, this becomes the stored event: mIsLive is false and mRpm is 700.
        SimulatedDevice.rpm = 700;
        SimulatedDevice.send();
        tracker.connect(context, ADDRESS);
        SimulatedDevice.speed = 55;
        SimulatedDevice.rpm = 1400;
        SimulatedDevice.odometer = 120346.1;
        SimulatedDevice.send();
        // Broadcasts are delivered on the main looper, so events stays empty until this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, events.size());
        TelemetryEvent stored = events.get(0);
        assertEquals(EventParam.EV_ENGINE_ON, stored.mEvent);
        assertFalse(stored.mIsLive);
        assertEquals(Integer.valueOf(700), stored.mRpm);
        TelemetryEvent live = events.get(1);
        assertEquals(EventParam.EV_TRIP_START, live.mEvent);
        assertTrue(live.mIsLive);
        assertEquals(new BigDecimal("55"), live.mVelocity);
        assertEquals(new BigDecimal("120346.1"), live.mOdometer);
        assertEquals(Integer.valueOf(55), live.mGeoloc.speed);
        assertEquals(new BigDecimal("-87.629799"), live.mGeoloc.longitude);
        // Sequence numbers run on from the stored event to the live one, exactly one apart.
        assertEquals(Integer.valueOf(stored.mSeq + 1), live.mSeq);
        assertEquals(Integer.valueOf(0), live.mObd2);

        // a request frame without the live flag counts as live; optional GPS fields default to 0
        BaseRequest frame = new BaseRequest(ControlFrame.parse(
                "REV;N=9;E=42;D=00240315;T=134501;G=0,3,45.1,-73.5,60,90;O=10.5;V=60;H=2.5;R=900;a=12"));
        // In this frame E=42 maps to EV_UNKNOWN and a=12 to mEngineAge, while D and T form
        // mDateTime. The first G value, 0, gives an unlocked fix, and dop and gpsage are absent
        // after the six values.
        TelemetryEvent parsed = new TelemetryEvent(frame);
        assertTrue(parsed.mIsLive);
        assertEquals(EventParam.EV_UNKNOWN, parsed.mEvent);
        assertEquals(Integer.valueOf(12), parsed.mEngineAge);
        assertEquals("2024-03-15T13:45:01", parsed.mDateTime.toString());
        assertFalse(parsed.mGeoloc.isLocked);
        assertEquals(new BigDecimal("0.0"), parsed.mGeoloc.dop);
        assertEquals(Integer.valueOf(0), parsed.mGeoloc.gpsage);
        // the status form requires the live flag, and a fix needs six fields
        assertThrows(NullPointerException.class, () -> new TelemetryEvent(new BaseStatus(ControlFrame.parse(
                "RGD=0;N=9;E=0;D=20240315;T=134501;G=1,3,45.1,-73.5,60,90;O=10.5;V=60;H=2.5;R=900"))));
        assertThrows(IllegalArgumentException.class, () -> new GeolocParam(new BaseRequest(ControlFrame.parse("REV;G=1,3,45.1,-73.5"))));
    }
}
