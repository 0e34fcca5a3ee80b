/*
 * Registers a SmallRye config interceptor that makes the jar packaging type always read as
 * uber-jar, whatever the config sources say, while every other property lookup continues down the
 * interceptor chain unchanged.
 */
package io.quarkus.gcp.functions.http.deployment;

import io.smallrye.config.ConfigSourceInterceptor;
import io.smallrye.config.ConfigSourceInterceptorContext;
import io.smallrye.config.ConfigSourceInterceptorFactory;
import io.smallrye.config.ConfigValue;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

import java.util.OptionalInt;

public final class ConfigurationCustomizer implements SmallRyeConfigBuilderCustomizer {
    @Override
    public void configBuilder(final SmallRyeConfigBuilder builder) {
        // Forces the uber-jar package type; every other name is passed through.
        builder.withInterceptorFactories(new ConfigSourceInterceptorFactory() {
            @Override
            public ConfigSourceInterceptor getInterceptor(final ConfigSourceInterceptorContext context) {
                return (ic, name) -> {
                    switch (name) {
                        // Only this exact key matches, and the value is built here without calling
                        // ic.proceed, so no config source, environment variable or profile value
                        // for it is ever consulted.
                        case "quarkus.package.jar.type":
                            return ConfigValue.builder()
                                    .withName(name)
                                    .withValue("uber-jar")
                                    .build();
                        default:
                            return ic.proceed(name);
                    }
                };
            }

            @Override
            public OptionalInt getPriority() {
                // A fixed value 100 above the int minimum, so the addition cannot overflow.
                return OptionalInt.of(Integer.MIN_VALUE + 100);
            }
        });
    }
}
