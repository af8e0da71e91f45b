/*
 * Receives a document's file size text for a DocumentFileViewHolder. accept shows the size or
 * hides the view, and run clears the holder's disposable once the work completes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class FileSizeCallback implements CompletionAction, ThrowingConsumer {
  public final DocumentFileViewHolder mdRemover;

  public FileSizeCallback(DocumentFileViewHolder fileViewHolder3) {
    this.mdRemover = fileViewHolder3;
  }

  @Override
  public void run() {
    this.mdRemover.disposable = null;
  }

  @Override
  public void accept(Object obj) {
    String value = (String) obj;
    DocumentFileViewHolder fileViewHolder3 = this.mdRemover;
    HwTextView fileSizeView = fileViewHolder3.fileSizeView;
    // Null or empty text hides the size view rather than showing a blank label.
    if (TextUtils.isEmpty(value)) {
      Logger4.info("DocumentHolder", "setName, file_size is null");
      fileSizeView.setVisibility(View.GONE);
    } else {
      fileSizeView.setText(value);
      fileSizeView.setVisibility(View.VISIBLE);
    }
  }
}
