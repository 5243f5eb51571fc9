/*
 * Gives the first model name, Hardware or Processor value in /proc/cpuinfo, else empty; cores come
 * from the runtime.
 */
package org.videolan.libvlc;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Stand-in for the player fork's hardware-info class: the CPU name from /proc/cpuinfo, the core
 * count from the runtime.
 */
public class HardInfo {

    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (key.equals("model name") || key.equals("Hardware") || key.equals("Processor")) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
