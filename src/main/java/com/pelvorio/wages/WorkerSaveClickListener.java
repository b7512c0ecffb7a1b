/*
 * Save handler for WorkerActivity. It checks the name and base-wages fields. It then updates the
 * agent found by agentId or creates a new one. Finally it dispatches that agent with
 * WorkerSaveCallback to handle the reply. Each failed check shows a dialog and returns before
 * anything changes.
 */
package com.pelvorio.wages;

import android.view.View;
import android.widget.EditText;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission2.Agent;

import java.util.Date;

class WorkerSaveClickListener implements View.OnClickListener {

    final WorkerActivity owner;

    private final EditText nameInput;

    WorkerSaveClickListener(WorkerActivity activity, EditText edit) {

        this.owner = activity;
        this.nameInput = edit;
    }

    @Override
    public void onClick(View view) {

        String nickName = this.nameInput.getText().toString();

        // Only a fully empty name is refused; a name of spaces passes.
        if (nickName.isEmpty()) {
            this.owner.showMessageDialog("姓名或工号不能为空!", null);
            return;
        }

        double baseWages;
        try {
            // Double.parseDouble trims surrounding spaces and accepts forms such as "1e3". An
            // empty field throws NumberFormatException.
            baseWages = Double.parseDouble(this.owner.baseWagesEdit.getText().toString());
        } catch (NumberFormatException e) {
            this.owner.showMessageDialog("请输入正确的底薪!", null);
            return;
        }

        Agent worker;
        // A positive agentId means editing an existing agent. Zero or a negative value creates a
        // new one.
        if (this.owner.agentId > 0) {
            worker = (Agent) AgentAccount.instance.agents.find(this.owner.agentId);
            if (worker == null) {
                this.owner.showMessageDialog("员工无效!", null);
                return;
            }

            worker.setNickName(nickName);
            worker.setWagesType(this.owner.wagesTypeSegment.getSelectedIndex());
            worker.setWagesPayPeriod(this.owner.payPeriodSegment.getSelectedIndex());
            // The first status segment stores status 1 and any other index stores 2; for example,
            // index 1 stores 2.
            worker.setStatus(this.owner.salesStatusSegment.getSelectedIndex() == 0 ? 1 : 2);
            worker.setWagesBase(baseWages);
        } else {
            // Status is encoded the same way here, 1 for the first segment and 2 otherwise. The
            // other segment indices are stored as they are.
            worker = AgentAccount.instance.agents.create(null, new Date(), "", nickName,
                    (this.owner.salesStatusSegment.getSelectedIndex() != 0 ? 2 : 1),
                    this.owner.wagesTypeSegment.getSelectedIndex(),
                    baseWages,
                    this.owner.payPeriodSegment.getSelectedIndex());
        }

        worker.dispatch(new WorkerSaveCallback(this));
    }
}
