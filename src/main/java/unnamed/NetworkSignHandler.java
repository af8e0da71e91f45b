package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.common.NetWorkChangeReceiver;

public final class NetworkSignHandler implements
        ResultCallback7,
        ResultMapper {
    public final Context context;

    public NetworkSignHandler(Context context) {
        this.context = context;
    }

    @Override
    public ManagedResource map(OpenHelperConfig openHelperConfig) {
        DatabaseConfigBuilder builder = OpenHelperConfigFactory.newBuilder(context);
        builder.name = openHelperConfig.name;
        OpenHelperCallback callback = openHelperConfig.callback;
        builder.callback = callback;
        builder.noBackupDirectory = true;
        builder.allowDataLoss = true;
        OpenHelperConfig config = builder.build();
        boolean noBackupDirectory = config.noBackupDirectory;
        boolean allowDataLoss = config.allowDataLoss;
        Context configContext = config.context;
        String name = config.name;
        OpenHelperCallback configCallback = config.callback;
        return new SessionImpl(
            configContext,
            name,
            configCallback,
            noBackupDirectory, allowDataLoss);
    }

    @Override
    public void onResult(boolean success) {
        NetWorkChangeReceiver receiver = NetWorkChangeReceiver.instance;
        AppUtils2.putPrefString(context, "collectcenter", "reconnect_ams_sign", "");
    }

}
