package it.garrito.app.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host part, as on a device: Retrofit 2.9 posts enqueue callbacks to the main looper only when
 * java.vm.name reads "Dalvik". Under Robolectric it does not, so callbacks would run on OkHttp's thread
 * and the app's LiveData.setValue there would throw. Before each test, inside the sandbox, this loads
 * retrofit2.Platform while java.vm.name briefly reads "Dalvik". App code is unchanged; OkHttp, which
 * picks its own platform later, is not touched.
 */
public final class RetrofitMainLooperPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        if ("Dalvik".equals(vm)) return;
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException ignored) {
            // Retrofit not on the class path: nothing to set up
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
