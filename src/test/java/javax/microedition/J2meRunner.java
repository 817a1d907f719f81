package javax.microedition;

import java.util.ArrayList;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the wrapper's own javax.microedition classes are loaded inside
 * the sandbox with the Android classes they use (Robolectric leaves every javax class outside it).
 */
public class J2meRunner extends RobolectricTestRunner
{
	public J2meRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// A marker entry, so Robolectric's sandbox cache keeps this configuration apart.
		b.doNotAcquireClass("javax.microedition.J2meRunner");
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, new ArrayList<>(b.instrumentedPackages),
				new ArrayList<>(b.instrumentedClasses), b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
		{
			@Override
			public boolean shouldAcquire(String name)
			{
				return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
						&& !name.equals("javax.microedition.J2meRunner") || super.shouldAcquire(name);
			}
		};
	}
}
