package unnamed;

import com.hihonor.collectcenter.db.entity.PackageStatInfo;

import java.util.ArrayList;
import java.util.List;

public final class PackageStatCallback implements CompletionAction, ThrowingConsumer {
    public final PageLoader presenter;

    public PackageStatCallback(PageLoader pageLoader) {
        this.presenter = pageLoader;
    }

    @Override
    public void accept(Object packageStatInfo) {
        // Each PackageStatInfo becomes a SearchCondition of package name and count, in list order.
        // The whole list is posted to the loader in one call, even when it is empty.
        List packageStatInfoBeanList = (List) packageStatInfo;
        PageLoader presenter = this.presenter;
        ArrayList arrayList = new ArrayList();
        for (PackageStatInfo info : (List<PackageStatInfo>) packageStatInfoBeanList) {
            arrayList.add(new SearchCondition(info.packageName, info.count));
        }
        presenter.dataSource.postValue(arrayList);
    }

    @Override
    public void run() {
        // Only checks that the presenter is set
        this.presenter.getClass();
    }
}
