/*
 * Shows the back camera's live preview and saves a JPEG each time the capture button is clicked.
 * onViewCreated creates the single-thread executor, registers the local key-event receiver and
 * inflates the button overlay, then posts bindCamera. bindCamera builds Preview and ImageCapture
 * with one shared ratio and rotation and binds them to the view lifecycle. takePhoto needs the
 * imageCapture that bindCamera sets and returns silently before that. onDestroyView unregisters
 * the receiver, stops the executor and drops the binding, which bindCamera checks before doing
 * anything.
 */
package com.brirelin.mobile.ecobm.ui.camerapicker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirelin.mobile.ecobm.databinding.CameraUiContainerBinding;
import com.brirelin.mobile.ecobm.databinding.FragmentCameraPickerBinding;
import com.brirelin.mobile.ecobm.ui.camerapicker.CameraPickerUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CameraX preview in view_finder; a photo is taken by the button of camera_ui_container or by the
 * volume-down key (broadcast locally by CameraPickerActivity).
 * Written in Java: the Kotlin 1.8 compiler can't read CameraX 1.5's Kotlin classes.
 */
public class CameraPickerFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; bindCamera tests it for null.
     */
    private FragmentCameraPickerBinding binding;
    private CameraUiContainerBinding cameraUiBinding;
    /**
     * Null until the camera provider is ready; takePhoto does nothing while it is.
     */
    private ImageCapture imageCapture;
    /**
     * Receives the image-saved callbacks off the main thread; created per view and shut down in
     * onDestroyView.
     */
    private ExecutorService cameraExecutor;
    private LocalBroadcastManager broadcastManager;

    /** Volume down = shutter */
    private final BroadcastReceiver volumeDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other key code, or a missing extra (which defaults to KEYCODE_UNKNOWN), is
            // ignored. performClick reuses the button's listener, so the key and the button both
            // go through takePhoto.
            if (intent.getIntExtra(CameraPickerUtils.KEY_EVENT_EXTRA, KeyEvent.KEYCODE_UNKNOWN) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                cameraUiBinding.cameraCaptureButton.performClick();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentCameraPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new executor for each view, matching the shutdown in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor();

        broadcastManager = LocalBroadcastManager.getInstance(view.getContext());
        // Paired with unregisterReceiver in onDestroyView, so each view registers the receiver
        // once.
        broadcastManager.registerReceiver(volumeDownReceiver, new IntentFilter(CameraPickerUtils.KEY_EVENT_ACTION));

        // attachToRoot true places the shutter overlay inside cameraContainer, over the preview.
        cameraUiBinding = CameraUiContainerBinding.inflate(getLayoutInflater(), binding.cameraContainer, true);
        cameraUiBinding.cameraCaptureButton.setOnClickListener(v -> takePhoto());

        // The view must be measured before the preview's aspect ratio is chosen
        binding.viewFinder.post(this::bindCamera);
    }

    private void bindCamera() {
        // The posted call can run after onDestroyView has cleared the binding; with no view there
        // is nothing to bind.
        if (binding == null) {
            return;
        }
        try {
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
            // The listener runs on the main executor, because CameraX binding and view access
            // belong on the main thread.
            cameraProviderFuture.addListener(() -> {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // Both use cases get the same ratio and rotation, so the saved photo is framed
                    // like the preview.
                    int ratio = aspectRatio(metrics.widthPixels, metrics.heightPixels);
                    int rotation = binding.viewFinder.getDisplay().getRotation();

                    Preview preview = new Preview.Builder()
                            .setTargetAspectRatio(ratio)
                            .setTargetRotation(rotation)
                            .build();
                    imageCapture = new ImageCapture.Builder()
                            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                            .setTargetAspectRatio(ratio)
                            .setTargetRotation(rotation)
                            .build();

                    // Clears use cases left bound by an earlier view, so only these two stay
                    // attached to the camera.
                    cameraProvider.unbindAll();
                    // Bound to the view's lifecycle, so the camera stops when the view is
                    // destroyed even if the fragment remains.
                    cameraProvider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
                    preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
                } catch (Exception e) {
                    // Failures are only logged: the preview stays blank and takePhoto may keep
                    // returning early.
                    Log.e("Ecobm", "CameraPickerFragment - appareil photo indisponible", e);
                }
            }, ContextCompat.getMainExecutor(requireContext()));
        } catch (Exception e) {
            // Covers failures raised before the listener is added, such as requireContext on a
            // detached fragment.
            Log.e("Ecobm", "CameraPickerFragment - CameraX indisponible", e);
        }
    }

    /** The ratio (4:3 or 16:9) closest to the screen's */
    private int aspectRatio(int width, int height) {
        // Dividing the larger side by the smaller keeps the ratio at 1 or more in either
        // orientation: 1080×2340 and 2340×1080 both give about 2.17.
        double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        // With <=, a ratio exactly halfway between the two constants picks 4:3.
        if (Math.abs(previewRatio - CameraPickerUtils.RATIO_4_3_VALUE) <= Math.abs(previewRatio - CameraPickerUtils.RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    private void takePhoto() {
        if (imageCapture == null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files directory is used instead.
        File outputDirectory = requireContext().getExternalFilesDir(null);
        if (outputDirectory == null) {
            outputDirectory = requireContext().getFilesDir();
        }
        // The name is the current time formatted with the CameraPickerUtils.FILENAME pattern plus
        // ".jpg"; Locale.US keeps the digits ASCII whatever the device language.
        File photoFile = new File(outputDirectory,
                new SimpleDateFormat(CameraPickerUtils.FILENAME, Locale.US).format(System.currentTimeMillis()) + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // Saving is asynchronous: the flash below starts at once, not when the file is written.
        // The callbacks run on cameraExecutor, so they must not touch views.
        imageCapture.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // The saved path is only logged; nothing is passed back from this fragment.
                Log.e("Ecobm", "CameraPickerFragment - photo = " + photoFile.getAbsolutePath());
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Log.e("Ecobm", "CameraPickerFragment - échec de la photo", exception);
            }
        });

        // White flash: the photo is taken
        View container = binding.cameraContainer;
        // Posted on the container, so it runs on the main thread: white appears
        // ANIMATION_SLOW_MILLIS after the click and is removed ANIMATION_FAST_MILLIS later.
        container.postDelayed(() -> {
            container.setForeground(new ColorDrawable(Color.WHITE));
            container.postDelayed(() -> container.setForeground(null), CameraPickerUtils.ANIMATION_FAST_MILLIS);
        }, CameraPickerUtils.ANIMATION_SLOW_MILLIS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a later volume-down broadcast would click the button of a destroyed view.
        broadcastManager.unregisterReceiver(volumeDownReceiver);
        // shutdown lets a save already queued finish but accepts no new tasks.
        cameraExecutor.shutdown();
        // Releases the view hierarchy and makes a late bindCamera return early.
        binding = null;
    }
}
