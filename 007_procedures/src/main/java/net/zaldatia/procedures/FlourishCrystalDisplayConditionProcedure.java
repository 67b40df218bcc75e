/*
 * Returns true on every call; it reads no config file, so any condition it gates is always met.
 */
package net.zaldatia.procedures;

import com.google.gson.JsonObject;

import java.io.File;

public class FlourishCrystalDisplayConditionProcedure {
    public static boolean execute() {
        File MainFolderPath = new File("");
        File ConfigJsonName = new File("");
        JsonObject JsonFileObject = new JsonObject();
        boolean FalseCheck = false;
        boolean CriticalDisplayCondition = false;
        boolean FlourishDisplayCondition = false;
        return true;
    }
}
