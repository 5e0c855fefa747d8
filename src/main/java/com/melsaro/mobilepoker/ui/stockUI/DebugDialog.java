/*
 * Builds a dialog from the debug layout that reports whether the log file named in its arguments
 * exists, and if it does, lets the user share its contents. makeBundle writes the path under the
 * key that onDialogViewCreated reads back. The share button is enabled only when the file exists.
 * Its handler reads the file, opens the system chooser and then dismisses the dialog.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shows the path of the app's log file and shares its text through the system share sheet.
 */
public class DebugDialog extends StockAlertDialogFragment {
    private static final String LOG_FILE_PATH = "log_file_path";

    public static Bundle makeBundle(String logFilePath) {
        Bundle bundle = new Bundle();
        bundle.putString(LOG_FILE_PATH, logFilePath);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.debug_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // With no arguments or no stored path, the path falls back to an empty string instead of
        // null, so new File never receives null.
        final String logFilePath = getArguments() == null ? "" : getArguments().getString(LOG_FILE_PATH, "");
        final File logFile = new File(logFilePath);
        TextView pathText = view.findViewById(R.id.debug_log_path);
        pathText.setText(logFile.exists()
                ? getString(R.string.debug_log_file, logFilePath)
                : getString(R.string.debug_log_file_missing, logFilePath));
        // Existence is checked once, when the dialog is built, so a file created later does not
        // enable the button.
        view.findViewById(R.id.debug_share_button).setEnabled(logFile.exists());
        view.findViewById(R.id.debug_share_button).setOnClickListener(v -> {
            shareLog(logFile);
            dismiss();
        });
        view.findViewById(R.id.debug_close_button).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    private void shareLog(File logFile) {
        String text;
        try {
            // Reads the whole file into memory as UTF-8. If reading fails, the missing-file
            // message is shared instead, so the chooser still opens.
            text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = getString(R.string.debug_log_file_missing, logFile.getPath());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, logFile.getName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.debug_share_log)));
    }
}
