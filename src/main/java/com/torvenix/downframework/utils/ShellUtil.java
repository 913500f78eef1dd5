package com.torvenix.downframework.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs shell commands (as root through su, or through sh) and collects their exit code and output.
 */
public class ShellUtil {

    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CommandResult{result=" + result + ", successMsg='" + successMsg + "', errorMsg='" + errorMsg + "'}";
        }
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        StringBuilder success = new StringBuilder();
        StringBuilder error = new StringBuilder();
        int result = -1;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                }
            }
            os.writeBytes("exit\n");
            os.flush();
            result = process.waitFor();
            if (isNeedResultMsg) {
                read(process.getInputStream(), success);
                read(process.getErrorStream(), error);
            }
        } catch (Exception e) {
            error.append(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, success.toString(), error.toString());
    }

    private static void read(java.io.InputStream in, StringBuilder out) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
    }
}
