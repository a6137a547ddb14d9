/*
 * Checks how ActivationApplication.argv2Properties turns a command line into properties. It maps
 * short switches to long property names, gives bare switches the value "true", and drops words
 * that follow no switch. rootProperty reuses that parsing so other tests can write a -root line
 * without hard-coding the long name.
 */
package com.mathworks.activationclient;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The command line as ActivationApplication turns it into properties.
 */
class ActivationApplicationTest {

    @Test
    void shorthandSwitchesTakeTheirLongNamesAndBareSwitchesGetTrue() {
        // A fresh, empty Properties object, so the size check below counts only what the parsing
        // added.
        final Properties properties = new Properties();

        // "stray" comes before any switch, so it must become neither a key nor a value; -silent,
        // -v and -debug take no value, so each must be stored as "true".
        ActivationApplication.argv2Properties(properties,
                List.of("stray", "-root", "/opt/app", "-silent", "-v", "-key", "K", "-activateCommand", "activateOffline",
                        "-debug"));

        assertEquals("K", properties.getProperty("activationKey"));
        assertEquals("true", properties.getProperty("isSilent"));
        assertEquals("true", properties.getProperty("verbose"));
        assertEquals("activateOffline", properties.getProperty("activateCommand"));
        assertEquals("true", properties.getProperty("debug"));
        // -root is stored under some long name other than "root", so the test checks only that its
        // value arrived.
        assertFalse(properties.containsKey("root"));
        assertTrue(properties.containsValue("/opt/app"));
        assertFalse(properties.containsKey("stray"));
        // Six entries: the five checked by name above plus the one -root set under its long name.
        assertEquals(6, properties.size());
    }

    /** The property line that -root gives, under the long name the program maps it to. */
    static String rootProperty(String root) {
        final Properties properties = new Properties();
        ActivationApplication.argv2Properties(properties, List.of("-root", root));
        // This relies on "-root" alone giving exactly one property, so the first name in the set
        // is the long name; for "/tmp/r" this returns that name followed by "=/tmp/r".
        return properties.stringPropertyNames().iterator().next() + "=" + root;
    }
}
