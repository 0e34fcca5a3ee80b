/*
 * Checks that config customizers discovered on the classpath make the jar packaging type read as
 * uber-jar, while other names keep their own values or stay unset.
 */
package io.quarkus.gcp.functions.http.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;
import org.junit.Test;

public class ConfigurationCustomizerTest {
    /**
     * The value is set only as a default, so any value a discovered customizer supplies for that
     * name wins over it.
     */
    private static SmallRyeConfig config(final String name, final String value) {
        return new SmallRyeConfigBuilder().addDiscoveredCustomizers().withDefaultValue(name, value).build();
    }

    @Test
    public void packageTypeReadsUberJar() {
        // A default of fast-jar must still read back as uber-jar.
        assertEquals("uber-jar", config("quarkus.package.jar.type", "fast-jar").getRawValue("quarkus.package.jar.type"));
    }

    @Test
    public void otherNamesPassThrough() {
        final SmallRyeConfig config = config("greeting", "hello");
        assertEquals("hello", config.getRawValue("greeting"));
        // A name with no default must stay null.
        assertNull(config.getRawValue("unset.name"));
    }
}
