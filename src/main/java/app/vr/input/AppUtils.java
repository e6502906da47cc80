/*
 * Static helpers for three separate areas: gRPC service-config parsing and provider discovery,
 * OpenGL ES 2.0 shader, buffer and texture setup, and small Android UI and HTTP utilities. The
 * methods share no state and can be called in any order. Each one works only on its arguments,
 * except createLongCounter, which reads a static field of l2. The parsing methods return
 * unmodifiable collections and report bad input with VerifyException or RuntimeException instead
 * of skipping entries.
 */
package app.vr.input;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;

import com.bravedor.vr3dplayer.R;

import d.core.PriorityComparator;
import d.core.Prioritized;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import d.a.j1.l2;
import io.grpc.internal.ServiceConfigUtil.LbConfig;

import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AppUtils {

	/**
	 * Reads the JSON list under fieldName and converts each entry to a Status.Code, returning null
	 * when the field is absent; duplicate entries collapse in the EnumSet. A numeric entry must be
	 * a Double with an integral value, so 4.0 maps to DEADLINE_EXCEEDED and 4.5 fails; a string
	 * must match an enum constant name exactly, such as "UNAVAILABLE".
	 */
	public static Set<Status.Code> parseStatusCodes(Map<String, ?> serviceConfig, String fieldName) {
		List<?> codes = JsonUtil.getList(serviceConfig, fieldName);
		if (codes == null) {
			return null;
		}
		EnumSet<Status.Code> set = EnumSet.noneOf(Status.Code.class);
		for (Object code : codes) {
			Status.Code status;
			if (code instanceof Double) {
				Double statusD = (Double) code;
				Verify.verify(
						statusD.intValue() == statusD,
						"Status code %s is not integral", code);
				// fromCodeValue does not throw on an unknown number, so the next check compares
				// the returned code's value with the input; for 99 the result is UNKNOWN with
				// value 2, so verification fails.
				status = Status.fromCodeValue(statusD.intValue()).getCode();
				Verify.verify(
						status.value() == statusD.intValue(),
						"Status code %s is not valid", code);
			} else if (code instanceof String) {
				try {
					status = Status.Code.valueOf((String) code);
				} catch (IllegalArgumentException e) {
					throw new VerifyException("Status code " + code + " is not valid", e);
				}
			} else {
				// Booleans, nested maps and any other entry type are rejected.
				throw new VerifyException(
						"Can not convert status code " + code + " to Status.Code, because its type is "
								+ code.getClass());
			}
			set.add(status);
		}
		return Collections.unmodifiableSet(set);
	}

	/**
	 * Collects raw load-balancing configs. Entries of loadBalancingConfig take precedence, and
	 * loadBalancingPolicy is turned into a single settings-free config only when that list yields
	 * nothing; for example {"loadBalancingPolicy":"ROUND_ROBIN"} gives [{"round_robin":{}}].
	 */
	public static List<Map<String, ?>> parseLoadBalancingConfig(Map<String, ?> json) {
		List<Map<String, ?>> rawLbConfigs = new ArrayList<>();

		if (json.containsKey("loadBalancingConfig")) {
			List rawConfigs = JsonUtil.getList(json, "loadBalancingConfig");
			if (rawConfigs != null) {
				// validates the entries of the list
				JsonUtil.checkObjectList(rawConfigs);
			}
			rawLbConfigs.addAll(rawConfigs);
		}
		if (rawLbConfigs.isEmpty()) { // No LoadBalancingConfig found; fall back to loadBalancingPolicy
			String policy = JsonUtil.getString(json, "loadBalancingPolicy");
			// Lowercasing with Locale.ROOT keeps policy names the same whatever the device locale
			// is.
			if (policy != null) {
				// Convert the policy to a config with no settings.
				rawLbConfigs.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT),
						Collections.emptyMap()));
			}
		}
		return Collections.unmodifiableList(rawLbConfigs);
	}

	/**
	 * Picks the counter implementation: a new l2 when l2.d is null, otherwise a new h_2.
	 */
	public static LongCounter createLongCounter() {
		if (l2.d == null) {
			return new l2();
		} else {
			return new d.a.j1.h_2();
		}
	}

	/**
	 * Creates, sources and compiles a shader of the given GL type, such as GL_VERTEX_SHADER, and
	 * returns its id, or 0 when creation or compilation fails, so callers can test for 0 before
	 * attaching it. It must run on a thread with a current GL context.
	 */
	public static int compileShader(int type, String code) {
		int shaderId = GLES20.glCreateShader(type);

		// glCreateShader returns 0 on failure, which equals GL_FALSE, so that id skips compilation
		// and is returned unchanged.
		if (shaderId != GLES20.GL_FALSE) {
			GLES20.glShaderSource(shaderId, code);
			GLES20.glCompileShader(shaderId);

			// GL writes the compile status into this one-element array.
			final int[] statusCache = new int[1];
			GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, statusCache, 0);
			if (statusCache[0] == GLES20.GL_FALSE) {
				Log.e("ShaderUtils", "Could not compile shader " + type + ":");
				Log.e("ShaderUtils", GLES20.glGetShaderInfoLog(shaderId));
				// The failed shader is deleted before returning so its id is not leaked.
				GLES20.glDeleteShader(shaderId);
				return 0;
			}
		}
		return shaderId;
	}

	/**
	 * Reads one pending GL error and throws if there is one. glGetError returns one flag per call,
	 * so other queued errors stay for later calls. Call it right after a GL operation, with a
	 * label that names that operation.
	 */
	public static void checkGlError(String label) {
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			Log.e("ShaderUtils", label + ": glError " + error);
			throw new RuntimeException(label + ": glError " + error);
		}
	}

	/**
	 * put leaves the position at coords.length, so the position is then set to the caller's value;
	 * pass 0 to read from the start. For 9 floats, 36 bytes are allocated.
	 */
	public static FloatBuffer createFloatBuffer(float[] coords, int position) {
		// direct buffer in native byte order holding the coordinates
		FloatBuffer result= ByteBuffer.allocateDirect(
				// (# of coordinate values * 4 bytes per float)
				coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(coords);
		((Buffer) result).position(position);
		return result;
	}
	/**
	 * Formats milliseconds as HH:MM:SS by subtracting the whole larger units from each field. For
	 * 3,725,000 ms that gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so
	 * "01:02:05". Hours do not wrap at 24 and grow past two digits when needed.
	 */
	public static String formatDuration(long duration) {
		return String.format("%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(duration),
				TimeUnit.MILLISECONDS.toMinutes(duration) -
						TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
				TimeUnit.MILLISECONDS.toSeconds(duration) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
		);

	}


	/**
	 * Matches only these exact upper-case names, so "post" returns false.
	 */
	public static boolean isModifyingMethod(String method) {
		return method.equals("POST")
				|| method.equals("PATCH")
				|| method.equals("PUT")
				|| method.equals("DELETE")
				|| method.equals("MOVE");
	}

	/**
	 * Treats every method except GET and HEAD as unsafe, so OPTIONS and any lower-case or unknown
	 * name count as unsafe, unlike the fixed list in isModifyingMethod.
	 */
	public static boolean isUnsafeMethod(String method) {
		return !method.equals("GET") && !method.equals("HEAD");
	}

	/**
	 * Does nothing for texture id 0. target goes to glActiveTexture, so it is a unit such as
	 * GL_TEXTURE1, and the sampler uniform gets textureUnitIndex, so the two must match, for
	 * example GL_TEXTURE1 with 1. glUniform1i applies to the program currently in use.
	 */
	public static void bindTexture(
			int texture,
			int target,
			int uniformLocation,
			int textureUnitIndex) {
		if (texture != 0) {
			GLES20.glActiveTexture(target);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
			GLES20.glUniform1i(uniformLocation, textureUnitIndex);
		}
	}

	/**
	 * Shows the view and starts the loading animation, or stops the animation and hides the view
	 * with GONE so it takes no layout space. If the drawable is not an AnimationDrawable, the
	 * stack trace is printed and the visibility is still set.
	 */
	public static void setLoadingIndicator(ImageView imageView, boolean visible) {
		if (visible) {
			imageView.setVisibility(View.VISIBLE);
			try {
				imageView.setImageResource(R.drawable.loading);
				((AnimationDrawable) imageView.getDrawable()).start();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		} else {
			try {
				((AnimationDrawable) imageView.getDrawable()).stop();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads an asset as text, line by line, and appends "\n" after each line, so a file without a
	 * final newline gains one and "\r\n" endings become "\n". Returns null if the asset cannot be
	 * opened or read. The reader uses the default charset.
	 */
	public static String readAssetText(Context context, String name) {
		InputStream stream = null;
		BufferedReader bufferedReader = null;
		StringBuilder content = new StringBuilder();
		String line = null;
		try {
			stream = context.getResources().getAssets().open(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (stream != null)
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(stream));
				while ((line = bufferedReader.readLine()) != null) {
					content.append(line).append("\n");
				}
				bufferedReader.close();
				return content.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * Builds the request-target form: the encoded path, plus "?query" when a query exists, without
	 * scheme, host or fragment. An empty but present query gives a trailing "?" because only null
	 * is checked.
	 */
	public static String toUriString(HttpUrl url) {
		String path = url.encodedPath();
		String query = url.encodedQuery();
		return query != null ? path + "?" + query : path;
	}

	/**
	 * Parses LoadBalancingConfig objects from a list of single-entry maps.
	 */
	public static List<LbConfig> parseLoadBalancingConfigs(List<Map<String, ?>> lbConfigs) {
		if (lbConfigs == null) {
			return null;
		}
		List<LbConfig> loadBalancingConfigs = new ArrayList<>();
		for (Map<String, ?> lbConfig : lbConfigs) {
			// Each entry must have exactly one key, the policy name; an empty map or a map with
			// two keys throws.
			if (lbConfig.size() != 1) {
				throw new RuntimeException("There are " + lbConfig.size()
						+ " fields in a LoadBalancingConfig object. Exactly one is expected."
						+ " Config=" + lbConfig);
			}
			String key = lbConfig.entrySet().iterator().next().getKey();
			// The value under the key is read as a JSON object of policy settings, so
			// {"round_robin":{}} gives the name round_robin with empty settings.
			loadBalancingConfigs.add(new LbConfig(key, JsonUtil.getObject(lbConfig, key)));
		}
		return Collections.unmodifiableList(loadBalancingConfigs);
	}

	/**
	 * Returns null while the context is not cancelled. A timeout keeps its message under
	 * DEADLINE_EXCEEDED. A cause that Status.fromThrowable can only wrap as UNKNOWN is reported
	 * under CANCELLED instead.
	 */
	public static Status statusFromContext(io.grpc.Context context) {
		Preconditions.checkNotNull(context, "context must not be null");
		if (!context.isCancelled()) {
			return null;
		}
		Throwable cancellationCause = context.cancellationCause();
		// A cancelled context with no cause still maps to CANCELLED.
		if (cancellationCause == null) {
			return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
		}
		if (cancellationCause instanceof TimeoutException) {
			return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
		}
		Status status = Status.fromThrowable(cancellationCause);
		return (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cancellationCause)
				? Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause)
				: status.withCause(cancellationCause);
	}

	/**
	 * Returns the provider instances of klass that priorityAccessor accepts, sorted by priority.
	 * On Android, the hardcoded classes are built through their public no-argument constructors.
	 * Elsewhere, ServiceLoader finds providers, trying classLoader first.
	 */
	public static <T> List<T> loadProviders(
			Class<T> klass, Iterable<Class<?>> hardcoded, ClassLoader classLoader,
			Prioritized<T> priorityAccessor) {
		boolean android = true;

		try {
			// Passing false for initialize only checks that the class exists, without running its
			// static initializers.
			Class.forName("android.app.Application", false, classLoader);
		} catch (Exception e) {
			// Can't find Android Application class, so this must not be an Android environment.
			android = false;
		}

		Iterable<?> rawProviders;
		if (android) {
			List<Object> rawProviderList = new ArrayList<>();
			for (Class<?> current : hardcoded) {
				Object instance;
				try {
					// asSubclass throws if a hardcoded class is not a klass; that failure and any
					// constructor failure become a ServiceConfigurationError naming the class.
					instance = current.asSubclass(klass).getConstructor().newInstance();
				} catch (Throwable t) {
					throw new ServiceConfigurationError(
							String.format("Provider %s could not be instantiated %s", current.getName(), t), t);
				}
				rawProviderList.add(instance);
			}
			rawProviders = rawProviderList;
		} else {
			ServiceLoader<T> serviceLoader = ServiceLoader.load(klass, classLoader);
			// If the provider can be created with the app classLoader, use it.
			// Otherwise, use the system service loader instead.
			if (!serviceLoader.iterator().hasNext()) {
				serviceLoader = ServiceLoader.load(klass);
			}
			rawProviders = serviceLoader;
		}
		List<T> providers = new ArrayList<>();
		// ServiceLoader creates providers lazily as this loop iterates, so a provider that cannot
		// load fails here with ServiceConfigurationError.
		for (Object rawProvider : rawProviders) {
			@SuppressWarnings("unchecked")
			T provider = (T) rawProvider;
			if (!priorityAccessor.accepts(provider)) {
				continue;
			}
			providers.add(provider);
		}

		// Providers rejected by priorityAccessor.accepts were dropped above. The rest run in reversed
		// PriorityComparator order, so the one PriorityComparator ranks last comes first.
		Collections.sort(providers, Collections.reverseOrder(new PriorityComparator(priorityAccessor)));
		return Collections.unmodifiableList(providers);
	}
}
