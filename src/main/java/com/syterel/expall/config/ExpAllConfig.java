/*
 * Loads, clamps and saves the mod's settings as pretty-printed JSON in expall.json in the Fabric
 * config directory, keeping the live copy in the static INSTANCE. Public fields hold user
 * multipliers; each getter clamps its field to a fixed range and combines it with a base constant
 * to give the effective value. load writes defaults when no file exists, otherwise reads the file,
 * clamps it and writes it back. If anything throws, load falls back to defaults without writing.
 * Every save clamps first, so the file always holds values inside their ranges.
 */
package com.syterel.expall.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

public class ExpAllConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Fixed base effects that the user multipliers scale; as static fields they are not written to
	 * the JSON by Gson.
	 */
	public static final double CATCHING_CHARM_BASE_MULTIPLIER = 2.0;
	public static final double EXP_CHARM_BASE_MULTIPLIER = 1.5;
	public static final double SHINY_CHARM_BASE_MULTIPLIER = 3.0;
	public static final double MARK_CHARM_BASE_MULTIPLIER = 3.0;
	public static final double OVAL_CHARM_BASE_FREQUENCY_MULTIPLIER = 2.0;
	public static final double GLIMMERING_CHARM_BASE_SHARD_CHANCE = 0.10;
	public static final double GLIMMERING_CHARM_BASE_STELLAR_CHANCE = 0.01;
	public static final int GLIMMERING_CHARM_BASE_SHARD_QUANTITY = 1;

	/**
	 * Null until load runs, which is why CatchRateDisplayCompat checks it before use.
	 */
	public static ExpAllConfig INSTANCE;

	/**
	 * Fraction between 0 and 1 after clamping.
	 */
	public double expSharePercentage = 0.50;
	public boolean shareEvs = true;
	public boolean sharePvpExp = false;
	public boolean shareRctApiExp = false;

	/**
	 * User multipliers default to 1.0, meaning the base effect alone; values below a getter's
	 * minimum are raised to it.
	 */
	public double catchingCharmMultiplier = 1.0;
	public double expCharmMultiplier = 1.0;
	public double shinyCharmMultiplier = 1.0;
	public double markCharmMultiplier = 1.0;
	public double ovalCharmMultiplier = 1.0;
	public double glimmeringCharmShardChanceMultiplier = 1.0;
	public double glimmeringCharmStellarChanceMultiplier = 1.0;
	public double glimmeringCharmShardQuantityMultiplier = 1.0;

	public static void load() {
		try {
			File configFile = getConfigFile();
			if (!configFile.exists()) {
				INSTANCE = new ExpAllConfig();
				save();
				return;
			}

			try (FileReader reader = new FileReader(configFile)) {
				// Gson returns null for an empty file, handled below; fields missing from the JSON
				// keep their initializer defaults.
				INSTANCE = GSON.fromJson(reader, ExpAllConfig.class);
			}

			if (INSTANCE == null) {
				INSTANCE = new ExpAllConfig();
			}

			INSTANCE.validate();
			// Writing back puts clamped values and any fields missing from the file into it.
			save(configFile);
		} catch (Exception e) {
			// The fallback defaults stay in memory only, so the existing file is not overwritten.
			e.printStackTrace();
			INSTANCE = new ExpAllConfig();
		}
	}

	public static void save() {
		save(getConfigFile());
	}

	public double getExpShareMultiplier() {
		return clampPercentage(expSharePercentage);
	}

	public double getCatchingCharmMultiplier() {
		return CATCHING_CHARM_BASE_MULTIPLIER * getCatchingCharmConfiguredMultiplier();
	}

	public double getExpCharmMultiplier() {
		return EXP_CHARM_BASE_MULTIPLIER * getExpCharmConfiguredMultiplier();
	}

	public double getShinyCharmMultiplier() {
		return SHINY_CHARM_BASE_MULTIPLIER * getShinyCharmConfiguredMultiplier();
	}

	public double getMarkCharmMultiplier() {
		return MARK_CHARM_BASE_MULTIPLIER * getMarkCharmConfiguredMultiplier();
	}

	public double getOvalCharmBreedingTimeMultiplier() {
		// Inverts the frequency: an ovalCharmMultiplier of 2.0 gives 1/(2*2) = 0.25, quartering
		// breeding timers. The allowed range 1 to 10 yields 0.5 down to 0.05.
		return 1.0 / (OVAL_CHARM_BASE_FREQUENCY_MULTIPLIER * getOvalCharmConfiguredMultiplier());
	}

	public double getGlimmeringCharmExtraShardChance() {
		// The clamp caps the chance at 1.0, which the maximum multiplier reaches exactly: 0.10 *
		// 10 = 1.0. The stellar chance does the same with 0.01 * 100.
		return clampPercentage(GLIMMERING_CHARM_BASE_SHARD_CHANCE * getGlimmeringCharmShardChanceMultiplier());
	}

	public double getGlimmeringCharmStellarShardChance() {
		return clampPercentage(GLIMMERING_CHARM_BASE_STELLAR_CHANCE * getGlimmeringCharmStellarChanceMultiplier());
	}

	public int getGlimmeringCharmExtraShardQuantity() {
		// Rounds and then bounds the quantity to 1 to 64; for example, a multiplier of 2.5 gives
		// Math.round(2.5) = 3.
		return Math.max(1, Math.min(64, (int) Math.round(GLIMMERING_CHARM_BASE_SHARD_QUANTITY * getGlimmeringCharmShardQuantityMultiplier())));
	}

	public double getCatchingCharmConfiguredMultiplier() {
		return clamp(catchingCharmMultiplier, 1.0, 100.0);
	}

	public double getExpCharmConfiguredMultiplier() {
		return clamp(expCharmMultiplier, 1.0, 100.0);
	}

	public double getShinyCharmConfiguredMultiplier() {
		return clamp(shinyCharmMultiplier, 1.0, 1000.0);
	}

	public double getMarkCharmConfiguredMultiplier() {
		return clamp(markCharmMultiplier, 1.0, 1000.0);
	}

	public double getOvalCharmConfiguredMultiplier() {
		return clamp(ovalCharmMultiplier, 1.0, 10.0);
	}

	public double getGlimmeringCharmShardChanceMultiplier() {
		return clamp(glimmeringCharmShardChanceMultiplier, 1.0, 10.0);
	}

	public double getGlimmeringCharmStellarChanceMultiplier() {
		return clamp(glimmeringCharmStellarChanceMultiplier, 1.0, 100.0);
	}

	public double getGlimmeringCharmShardQuantityMultiplier() {
		return clamp(glimmeringCharmShardQuantityMultiplier, 1.0, 64.0);
	}

	private static File getConfigFile() {
		return new File(FabricLoader.getInstance().getConfigDir().toFile(), "expall.json");
	}

	private static double clampPercentage(double value) {
		return Math.max(0.0, Math.min(1.0, value));
	}

	/**
	 * Math.min caps the value before Math.max raises it: clamp(150, 1, 100) gives 100 and
	 * clamp(0.5, 1, 100) gives 1.
	 */
	private static double clamp(double value, double minimum, double maximum) {
		return Math.max(minimum, Math.min(maximum, value));
	}

	/**
	 * Replaces each stored field with its clamped value, so the fields and the saved file match
	 * what the getters return.
	 */
	private void validate() {
		expSharePercentage = getExpShareMultiplier();
		catchingCharmMultiplier = getCatchingCharmConfiguredMultiplier();
		expCharmMultiplier = getExpCharmConfiguredMultiplier();
		shinyCharmMultiplier = getShinyCharmConfiguredMultiplier();
		markCharmMultiplier = getMarkCharmConfiguredMultiplier();
		ovalCharmMultiplier = getOvalCharmConfiguredMultiplier();
		glimmeringCharmShardChanceMultiplier = getGlimmeringCharmShardChanceMultiplier();
		glimmeringCharmStellarChanceMultiplier = getGlimmeringCharmStellarChanceMultiplier();
		glimmeringCharmShardQuantityMultiplier = getGlimmeringCharmShardQuantityMultiplier();
	}

	/**
	 * A write failure is only printed, and INSTANCE keeps its in-memory values.
	 */
	private static void save(File file) {
		try {
			INSTANCE.validate();
			FileWriter writer = new FileWriter(file);
			GSON.toJson(INSTANCE, writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
