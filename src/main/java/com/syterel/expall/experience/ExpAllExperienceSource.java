/*
 * Provides one shared ExperienceSource object; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.syterel.expall.experience;

import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;

public class ExpAllExperienceSource implements ExperienceSource {
    public static final ExpAllExperienceSource INSTANCE = new ExpAllExperienceSource();

    private ExpAllExperienceSource() {
    }
}
